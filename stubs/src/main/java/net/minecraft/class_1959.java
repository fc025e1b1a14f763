// Stand-in for Minecraft's Biome (class_1959): a biome read from data; the mod tells biomes apart by their ids.
package net.minecraft;

public class class_1959 {
}
