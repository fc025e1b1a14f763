// Stand-in for Minecraft's FenceBlock (class_2354): a post that connects to solid neighbours and other fences.
package net.minecraft;

public class class_2354 extends class_2248 {
    public static final class_2746 NORTH = class_2741.NORTH;
    public static final class_2746 EAST = class_2741.EAST;
    public static final class_2746 SOUTH = class_2741.SOUTH;
    public static final class_2746 WEST = class_2741.WEST;

    public class_2354(class_4970.class_2251 settings) {
        super(settings.method_22488());
        method_9590(method_9564().method_11657(NORTH, false).method_11657(EAST, false).method_11657(SOUTH, false).method_11657(WEST, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The game's fence also has a waterlogged property; this stub has only the four sides.
        builder.method_11667(NORTH, EAST, SOUTH, WEST);
    }

    private static class_2746 property(class_2350 direction) {
        return switch (direction) {
            case field_11043 -> NORTH;
            case field_11034 -> EAST;
            case field_11035 -> SOUTH;
            default -> WEST;
        };
    }

    private boolean connects(class_2680 neighbor, class_1922 world, class_2338 pos, class_2350 side) {
        // In the game a gate joins only when it lies across the side, and a fence joins only
        // fences of matching material, and some blocks such as leaves never join; this stub joins
        // any fence, any gate and any block for which the solid-side check is true.
        return neighbor.method_26204() instanceof class_2354 || neighbor.method_26204() instanceof class_2349 || neighbor.method_26206(world, pos, side);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = method_9564();
        for (class_2350 d : class_2350.class_2353.field_11062) {
            class_2338 n = context.method_8037().method_10093(d);
            state = state.method_11657(property(d), connects(context.method_8045().method_8320(n), context.method_8045(), n, d.method_10153()));
        }
        return state;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (direction.method_10164() != 0) return state;
        return state.method_11657(property(direction), connects(neighborState, world, neighborPos, direction.method_10153()));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape = method_9541(6, 0, 6, 10, 16, 10);
        if (state.method_11654(NORTH)) shape = class_259.method_1084(shape, method_9541(7, 0, 0, 9, 16, 6));
        if (state.method_11654(SOUTH)) shape = class_259.method_1084(shape, method_9541(7, 0, 10, 9, 16, 16));
        if (state.method_11654(WEST)) shape = class_259.method_1084(shape, method_9541(0, 0, 7, 6, 16, 9));
        if (state.method_11654(EAST)) shape = class_259.method_1084(shape, method_9541(10, 0, 7, 16, 16, 9));
        return shape;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape = method_9541(6, 0, 6, 10, 24, 10);
        if (state.method_11654(NORTH)) shape = class_259.method_1084(shape, method_9541(7, 0, 0, 9, 24, 6));
        if (state.method_11654(SOUTH)) shape = class_259.method_1084(shape, method_9541(7, 0, 10, 9, 24, 16));
        if (state.method_11654(WEST)) shape = class_259.method_1084(shape, method_9541(0, 0, 7, 6, 24, 9));
        if (state.method_11654(EAST)) shape = class_259.method_1084(shape, method_9541(10, 0, 7, 16, 24, 9));
        return shape;
    }
}
