// Stand-in for Minecraft's Packet (class_2596): a message from the server to a client.
package net.minecraft;

public interface class_2596<T extends class_2602> {
    void apply(T listener);
}
