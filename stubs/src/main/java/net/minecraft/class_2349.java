// Stand-in for Minecraft's FenceGateBlock (class_2349): a gate in a fence line that opens on use.
package net.minecraft;

public class class_2349 extends class_2383 {
    public static final class_2746 OPEN = class_2741.OPEN;
    public static final class_2746 POWERED = class_2741.POWERED;
    public static final class_2746 IN_WALL = class_2741.IN_WALL;

    public class_2349(class_4970.class_2251 settings, class_4719 type) {
        super(settings);
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(OPEN, false).method_11657(POWERED, false).method_11657(IN_WALL, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, OPEN, POWERED, IN_WALL);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(field_11177, context.method_8042());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The game also turns an opening gate to face away from the player and plays a sound; this
        // stub only flips OPEN.
        world.method_8652(pos, state.method_11657(OPEN, !state.method_11654(OPEN)), 10);
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(field_11177).method_10166() == class_2350.class_2351.field_11048
                ? method_9541(6, 0, 0, 10, 16, 16) : method_9541(0, 0, 6, 16, 16, 10);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (state.method_11654(OPEN)) return class_259.method_1073();
        return state.method_11654(field_11177).method_10166() == class_2350.class_2351.field_11048
                ? method_9541(6, 0, 0, 10, 24, 16) : method_9541(0, 0, 6, 16, 24, 10);
    }
}
