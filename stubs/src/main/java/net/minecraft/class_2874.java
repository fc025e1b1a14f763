// Stand-in for Minecraft's DimensionType (class_2874): a dimension's height range and whether it has sky light.
package net.minecraft;

public record class_2874(int minY, int height, boolean hasSkyLight) {
    public static final class_2874 OVERWORLD = new class_2874(-64, 384, true);
}
