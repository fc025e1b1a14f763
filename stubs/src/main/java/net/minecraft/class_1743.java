// Stand-in for Minecraft's AxeItem (class_1743): strips logs, scrapes oxidized copper and unwaxes waxed copper on use.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public class class_1743 extends class_1766 {
    /** The stripped block of each log. */
    static final Map<class_2248, class_2248> STRIPPED_BLOCKS = Map.of(class_2246.OAK_LOG, class_2246.STRIPPED_OAK_LOG);

    public class_1743(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(attackDamage, attackSpeed, material, class_3481.AXE_MINEABLE, settings);
    }

    /** useOnBlock: the log stripped, or the block one oxidation step back, or unwaxed; the axe wears by one. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        // STRIPPED_BLOCKS maps only the oak log; Minecraft strips every log and wood type.
        Optional<class_2680> changed = Optional.ofNullable(STRIPPED_BLOCKS.get(state.method_26204())).map(class_2248::method_9564);
        if (changed.isEmpty()) changed = class_5955.method_34735(state);
        if (changed.isEmpty()) {
            class_2248 unwaxed = class_5953.field_29561.get().get(state.method_26204());
            if (unwaxed != null) changed = Optional.of(unwaxed.method_9564());
        }
        if (changed.isEmpty()) return class_1269.field_5811;
        world.method_8652(pos, changed.get(), 11);
        class_1657 player = context.method_8036();
        if (player != null) {
            context.method_8041().method_7956(1, player, p -> p.method_20236(context.method_20287()));
        }
        return class_1269.method_29236(world.field_9236);
    }
}
