// Stand-in for Minecraft's SlabBlock (class_2482): a half block, top, bottom or doubled.
package net.minecraft;

public class class_2482 extends class_2248 {
    public static final class_2754<class_2771> TYPE = class_2741.SLAB_TYPE;

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(TYPE, class_2771.BOTTOM));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(TYPE);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 existing = context.method_8045().method_8320(context.method_8037());
        if (existing.method_27852(this)) return existing.method_11657(TYPE, class_2771.DOUBLE);
        // Only the clicked face counts here: the underside gives a top slab and any other face a
        // bottom one, while Minecraft's SlabBlock also picks top when a side face is hit above its
        // middle.
        return method_9564().method_11657(TYPE, context.method_8038() == class_2350.field_11033 ? class_2771.TOP : class_2771.BOTTOM);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(TYPE)) {
            case TOP -> method_9541(0, 8, 0, 16, 16, 16);
            case BOTTOM -> method_9541(0, 0, 0, 16, 8, 16);
            case DOUBLE -> class_259.method_1077();
        };
    }
}
