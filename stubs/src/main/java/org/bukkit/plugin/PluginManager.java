// Stand-in of the Spigot 1.8.8 server, not the server: loads a plugin from its plugin.yml, and
// calls the listeners' event handlers by priority.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final List<Handler> handlers = new ArrayList<>();

	private static final class Handler {
		final Listener listener;
		final Method method;
		final EventHandler annotation;
		final JavaPlugin plugin;

		Handler(Listener listener, Method method, JavaPlugin plugin) {
			this.listener = listener;
			this.method = method;
			this.annotation = method.getAnnotation(EventHandler.class);
			this.plugin = plugin;
		}
	}

	/**
	 * Builds the main class that the plugin.yml of a jar (or a folder of classes) names. Classes
	 * are looked for in the server's own class path first.
	 */
	public JavaPlugin loadPlugin(File file, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		URL description = loader.findResource("plugin.yml");
		if (description == null) {
			throw new IllegalArgumentException(file + " holds no plugin.yml");
		}
		Map<?, ?> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		Map<String, Command> commands = new LinkedHashMap<>();
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if (declared != null) {
			for (Object command : declared.keySet()) {
				commands.put(command.toString(), new Command());
			}
		}
		String name = yml.get("name").toString();
		Bukkit.getServer().log("[Server] Loading " + name + " v" + yml.get("version"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main").toString(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name), loader, commands);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		Bukkit.getServer().log("[Server] Enabling " + plugin.getName());
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			Bukkit.getServer().log("[Server] Error occurred while enabling " + plugin.getName(), e);
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		Bukkit.getServer().log("[Server] Disabling " + plugin.getName());
		try {
			plugin.onDisable();
		} catch (Throwable e) {
			Bukkit.getServer().log("[Server] Error occurred while disabling " + plugin.getName(), e);
		}
		handlers.removeIf(handler -> handler.plugin == plugin);
	}

	/**
	 * Registers each one-argument method marked @EventHandler; it gets the events of its argument's
	 * class and subclasses.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method, plugin));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
	}

	/**
	 * An exception from one handler is printed and the other handlers still run.
	 */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					Bukkit.getServer().log("[Server] Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
