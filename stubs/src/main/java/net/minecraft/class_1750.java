// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a block item would place its block.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.getHitResult());
        class_2338 clicked = context.method_8037();
        this.canReplaceExisting = context.method_8045().method_8320(clicked).method_26166(this);
        this.placementPos = canReplaceExisting ? clicked : clicked.method_10093(context.method_8038());
    }

    @Override
    public class_2338 method_8037() {
        return placementPos;
    }

    public boolean canReplaceExisting() {
        return canReplaceExisting;
    }

    public boolean canPlace() {
        return canReplaceExisting || method_8045().method_8320(method_8037()).method_26166(this);
    }
}
