// Stand-in for Minecraft's DoorBlock (class_2323): a two-block-tall door that opens and closes.
package net.minecraft;

/**
 * In the game, opening a door also plays a sound and sets only the used half, and the other half
 * follows through its neighbour update; this stub plays no sound and sets both halves itself
 * through setOpen.
 */
public class class_2323 extends class_2248 {
    public static final class_2753 field_10938 = class_2383.field_11177;
    public static final class_2746 field_10945 = class_2741.OPEN;
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;
    public static final class_2754<class_2750> HINGE = class_2741.DOOR_HINGE;
    public static final class_2746 POWERED = class_2741.POWERED;
    private final class_8177 blockSetType;

    public class_2323(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings.method_22488());
        this.blockSetType = blockSetType;
        method_9590(method_9595().method_11664().method_11657(field_10938, class_2350.field_11043).method_11657(field_10945, false)
                .method_11657(HINGE, class_2750.LEFT).method_11657(POWERED, false).method_11657(field_10946, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10938, field_10945, HINGE, POWERED);
    }

    /** A closed door is a thin slab on its facing side; an open one swings to the hinge side. */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_10938);
        // The game also uses HINGE to pick the side an open door swings to; this stub ignores
        // HINGE and always turns the facing clockwise, so an open north door takes the east slab.
        if (state.method_11654(field_10945)) facing = facing.rotateYClockwise();
        return switch (facing) {
            case field_11035 -> method_9541(0, 0, 0, 16, 16, 3);
            case field_11039 -> method_9541(13, 0, 0, 16, 16, 16);
            case field_11034 -> method_9541(0, 0, 0, 3, 16, 16);
            default -> method_9541(0, 0, 13, 16, 16, 16);
        };
    }

    /** Places the upper half above the lower one. */
    @Override
    public void onPlaced(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        if (pos.method_10264() >= context.method_8045().method_31600() - 1 || !context.method_8045().method_8320(pos.method_10084()).method_26166(context)) return null;
        // The game also picks the hinge side from nearby blocks and sets open and powered from
        // redstone; this stub always places a closed, unpowered door with a left hinge.
        return method_9564().method_11657(field_10938, context.method_8042());
    }

    /** Using a door that hands can open toggles both halves. */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!blockSetType.canOpenByHand()) return class_1269.field_5811;
        setOpen(player, world, state, pos, !state.method_11654(field_10945));
        return class_1269.method_29236(world.field_9236);
    }

    public void setOpen(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (!state.method_27852(this) || state.method_11654(field_10945) == open) return;
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
        class_2680 otherState = world.method_8320(other);
        if (otherState.method_27852(this)) world.method_8652(other, otherState.method_11657(field_10945, open), 10);
    }

    /** Breaking one half removes the other. */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(field_10946);
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036)) {
            return neighborState.method_27852(this) && neighborState.method_11654(field_10946) != half ? state : class_2246.field_10124.method_9564();
        }
        return state;
    }
}
