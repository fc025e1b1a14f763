// Stand-in for Minecraft's Properties (class_2741): shared block-state properties.
package net.minecraft;

public final class class_2741 {
    public static final class_2753 field_12525 = class_2753.of("facing", class_2350.values());
    public static final class_2753 field_12481 = class_2753.of("facing", d -> d.method_10164() == 0);
    public static final class_2754<class_2742> field_12483 = class_2754.method_11850("part", class_2742.class);
    public static final class_2746 field_12528 = class_2746.method_11825("occupied");
    public static final class_2758 field_12532 = class_2758.method_11867("rotation", 0, 15);
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static final class_2746 OPEN = class_2746.method_11825("open");
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final class_2746 IN_WALL = class_2746.method_11825("in_wall");
    public static final class_2746 LIT = class_2746.method_11825("lit");
    public static final class_2746 NORTH = class_2746.method_11825("north");
    public static final class_2746 EAST = class_2746.method_11825("east");
    public static final class_2746 SOUTH = class_2746.method_11825("south");
    public static final class_2746 WEST = class_2746.method_11825("west");
    public static final class_2754<class_2771> SLAB_TYPE = class_2754.method_11850("type", class_2771.class);
    public static final class_2754<class_2760> BLOCK_HALF = class_2754.method_11850("half", class_2760.class);
    public static final class_2754<class_2750> DOOR_HINGE = class_2754.method_11850("hinge", class_2750.class);

    private class_2741() {
    }
}
