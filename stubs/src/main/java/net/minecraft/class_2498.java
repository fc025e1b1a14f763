// Stand-in for Minecraft's BlockSoundGroup (class_2498): the sounds a block makes.
package net.minecraft;

/**
 * Holds only a name; Minecraft's BlockSoundGroup also carries volume, pitch and its sound events.
 */
public class class_2498 {
    public static final class_2498 field_11547 = new class_2498("wood");
    public static final class_2498 field_11544 = new class_2498("stone");
    public static final class_2498 field_11533 = new class_2498("metal");
    public static final class_2498 field_11537 = new class_2498("glass");
    public static final class_2498 field_11543 = new class_2498("wool");
    public static final class_2498 field_11542 = new class_2498("bamboo");
    public static final class_2498 field_17734 = new class_2498("lantern");
    public static final class_2498 field_28697 = new class_2498("moss");

    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BlockSoundGroup[" + name + "]";
    }
}
