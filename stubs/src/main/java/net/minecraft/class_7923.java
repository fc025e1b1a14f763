// Stand-in for Minecraft's Registries (class_7923): the game's static registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.SOUND_EVENT, null);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, new class_2960("air"));

    private class_7923() {
    }
}
