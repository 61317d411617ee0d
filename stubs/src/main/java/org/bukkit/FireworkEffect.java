// Stand-in of the Spigot 1.8.8 server, not the server: a firework effect and its builder.
package org.bukkit;

public final class FireworkEffect {

	public enum Type {
		STAR
	}

	private final String text;

	private FireworkEffect(String text) {
		this.text = text;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return text;
	}

	public static final class Builder {
		private boolean flicker, trail;
		private Color color, fade;
		private Type type;

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color fade) {
			this.fade = fade;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * Builds even when no colour was given, unlike Bukkit, which throws in that case.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(type + " " + color + " fading to " + fade + (flicker ? ", flicker" : "") + (trail ? ", trail" : ""));
		}
	}
}
