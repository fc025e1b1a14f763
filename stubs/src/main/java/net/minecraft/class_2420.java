// Stand-in for Minecraft's MushroomPlantBlock (class_2420): a small mushroom that spreads in the dark.
package net.minecraft;

public class class_2420 extends class_2248 {
    public class_2420(class_4970.class_2251 settings) {
        super(settings.noCollision());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9541(5, 0, 5, 11, 6, 11);
    }

    /**
     * randomTick: one tick in 25 the mushroom spreads to a nearby free spot where it can stand,
     * unless the 9x3x9 box around it already holds the limit of mushrooms of its kind.
     */
    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (random.method_43048(25) == 0) {
            int limit = 5;
            for (int dx = -4; dx <= 4; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -4; dz <= 4; dz++) {
                        if (world.method_8320(pos.method_10069(dx, dy, dz)).method_27852(this)) {
                            limit--;
                            if (limit <= 0) {
                                return;
                            }
                        }
                    }
                }
            }
            // One try next to it; Minecraft first lets the target wander up to four more steps.
            class_2338 target = pos.method_10069(random.method_43048(3) - 1, random.method_43048(2) - random.method_43048(2), random.method_43048(3) - 1);
            if (world.method_22347(target) && state.method_26184(world, target)) {
                world.method_8652(target, state, 2);
            }
        }
        return;
    }

    /** canPlaceAt: on a block with a solid top, in block light below 13. */
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        // Minecraft also accepts mycelium or podzol in any light here.
        return world.getBaseLightLevel(pos, 0) < 13 && world.method_8320(below).method_26206(world, below, class_2350.field_11036);
    }

    /** grow: bone meal on the mushroom; four times in ten it tries to grow huge. */
    public void grow(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        if (random.method_43057() < 0.4f) method_10349(world, pos, state, random);
    }

    /** trySpawningBigMushroom: a huge mushroom, a stem three blocks tall under its cap, where the room above is free. */
    public boolean method_10349(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        for (int dy = 1; dy <= 3; dy++) {
            if (!world.method_22347(pos.method_10086(dy))) return false;
        }
        for (int dy = 0; dy < 3; dy++) world.method_8652(pos.method_10086(dy), class_2246.MUSHROOM_STEM.method_9564(), 3);
        class_2248 cap = this == class_2246.RED_MUSHROOM ? class_2246.RED_MUSHROOM_BLOCK : class_2246.BROWN_MUSHROOM_BLOCK;
        world.method_8652(pos.method_10086(3), cap.method_9564(), 3);
        return true;
    }
}
