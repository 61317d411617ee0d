// Stand-in of the Spigot 1.8.8 server, not the server: the base of a plugin, with its data
// folder, its config.yml and its plugin.yml commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private String name;
	private File dataFolder;
	private URLClassLoader classLoader;
	private Map<String, Command> commands;
	private ConfigurationSection config;

	/**
	 * Called by the plugin manager once the plugin is built, before onEnable.
	 */
	public final void init(String name, File dataFolder, URLClassLoader classLoader, Map<String, Command> commands) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	/**
	 * Copies config.yml from the plugin jar into the data folder, unless it is there already.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = classLoader.findResource("config.yml").openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ConfigurationSection getConfig() {
		if (config == null) {
			try (Reader reader = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath(), StandardCharsets.UTF_8)) {
				Map<?, ?> values = new Yaml().load(reader);
				config = new ConfigurationSection(values);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
