// Stand-in for Minecraft's NoiseConfig (class_7138): noise settings; the mod's generators use none.
package net.minecraft;

public class class_7138 {
    public static final class_7138 INSTANCE = new class_7138();
}
