// Stand-in for Minecraft's BoneMealItem (class_1752): fertilizes the plant it is used on (here, mushrooms).
package net.minecraft;

public class class_1752 extends class_1792 {
    public class_1752(class_1792.class_1793 settings) {
        super(settings);
    }

    /** useOnBlock: a mushroom grows by bone meal; one bone meal is used either way. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        // Unlike Minecraft, only mushrooms respond, with no chance roll before growing.
        if (!(state.method_26204() instanceof class_2420 mushroom)) return class_1269.field_5811;
        if (world instanceof class_3218 serverWorld) {
            mushroom.grow(serverWorld, serverWorld.method_8409(), pos, state);
            context.method_8041().method_7934(1);
            world.method_20290(1505, pos, 0);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
