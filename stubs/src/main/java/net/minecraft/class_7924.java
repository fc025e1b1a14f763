// Stand-in for Minecraft's RegistryKeys (class_7924): the keys of the registries.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = class_5321.ofRegistry(new class_2960("sound_event"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(new class_2960("block"));
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(new class_2960("dimension"));

    private class_7924() {
    }
}
