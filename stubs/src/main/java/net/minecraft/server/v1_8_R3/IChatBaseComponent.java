// Stand-in of the Spigot 1.8.8 server, not the server: a chat component, read from its JSON by bungeecord-chat.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class IChatBaseComponent {
	private final BaseComponent[] components;

	private IChatBaseComponent(BaseComponent[] components) {
		this.components = components;
	}

	@Override
	public String toString() {
		return BaseComponent.toPlainText(components);
	}

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(ComponentSerializer.parse(json));
		}
	}
}
