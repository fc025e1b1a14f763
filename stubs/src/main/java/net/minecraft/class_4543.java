// Stand-in for Minecraft's BiomeAccess (class_4543).
package net.minecraft;

public class class_4543 {
    public static final class_4543 INSTANCE = new class_4543();
}
