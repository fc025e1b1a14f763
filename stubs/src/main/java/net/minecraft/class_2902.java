// Stand-in for Minecraft's Heightmap (class_2902).
package net.minecraft;

public class class_2902 {
    // Stand-in for Heightmap.Type (class_2903).
    public enum class_2903 {
        field_13194, // WORLD_SURFACE_WG
        field_13197, // WORLD_SURFACE
        field_13203 // MOTION_BLOCKING
    }
}
