// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries of a running game.
package net.minecraft;

public interface class_5455 {
    class_5455 EMPTY = new class_5455() {
    };
}
