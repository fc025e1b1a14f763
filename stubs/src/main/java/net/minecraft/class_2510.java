// Stand-in for Minecraft's StairsBlock (class_2510): stairs facing a horizontal direction, upside up or down.
package net.minecraft;

public class class_2510 extends class_2248 {
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2754<class_2760> HALF = class_2741.BLOCK_HALF;
    private final class_2680 baseBlockState;

    public class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(settings);
        this.baseBlockState = baseBlockState;
        method_9590(method_9595().method_11664().method_11657(FACING, class_2350.field_11043).method_11657(HALF, class_2760.BOTTOM));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The game's stairs also have shape and waterlogged properties, which this stub leaves
        // out.
        builder.method_11667(FACING, HALF);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The game also picks the top half for clicks high on a side face.
        boolean top = context.method_8038() == class_2350.field_11033;
        return method_9564().method_11657(FACING, context.method_8042()).method_11657(HALF, top ? class_2760.TOP : class_2760.BOTTOM);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        boolean top = state.method_11654(HALF) == class_2760.TOP;
        class_265 slab = top ? method_9541(0, 8, 0, 16, 16, 16) : method_9541(0, 0, 0, 16, 8, 16);
        class_265 step = switch (state.method_11654(FACING)) {
            case field_11035 -> method_9541(0, top ? 0 : 8, 8, 16, top ? 8 : 16, 16);
            case field_11039 -> method_9541(0, top ? 0 : 8, 0, 8, top ? 8 : 16, 16);
            case field_11034 -> method_9541(8, top ? 0 : 8, 0, 16, top ? 8 : 16, 16);
            default -> method_9541(0, top ? 0 : 8, 0, 16, top ? 8 : 16, 8);
        };
        return class_259.method_1084(slab, step);
    }
}
