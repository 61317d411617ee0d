// Stand-in of the Spigot 1.8.8 server, not the server: a packet for a client; its text says what it carries.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
