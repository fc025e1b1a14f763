// Stand-in for Minecraft's BlockItem (class_1747): an item that places its block.
package net.minecraft;

/**
 * Places its block like Minecraft's block item but skips the entity-collision check, the placement
 * sound, the game event and copying the stack's block-entity data.
 */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return place(new class_1750(context));
    }

    /** place: puts the block's placement state at the context's position, then calls onPlaced. */
    public class_1269 place(class_1750 context) {
        if (!context.canPlace()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null || !state.method_26184(context.method_8045(), context.method_8037())) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(block)) block.onPlaced(world, pos, placed, player, stack);
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.getId(block);
        return id == null ? super.getTranslationKey() : "block." + id.method_12836() + "." + id.method_12832();
    }
}
