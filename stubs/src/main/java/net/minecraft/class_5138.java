// Stand-in for Minecraft's StructureAccessor (class_5138): vanilla structures; the mod's worlds have none.
package net.minecraft;

public class class_5138 {
    public static final class_5138 INSTANCE = new class_5138();
}
