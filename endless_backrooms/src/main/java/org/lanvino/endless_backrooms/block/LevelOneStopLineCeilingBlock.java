/*
 * Defines a ceiling block that cannot be mined and drops nothing. It keeps a horizontal facing
 * that turns toward the player who places it. A right-click on it goes to the shared pebble-mining
 * helper. FACING is registered as a state property and defaults to north, and the placement state
 * then overwrites it with the direction the block was put down in.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class LevelOneStopLineCeilingBlock extends BlockWithName {
    public static final class_2753 FACING = class_2741.field_12481;
    public LevelOneStopLineCeilingBlock() {
        // A hardness of -1 makes the block unminable, a resistance of 3.6E06 keeps explosions from
        // removing it, and the settings also give it no drops.
        super(class_4970.class_2251.method_9637().method_31710(class_3620.field_15976).method_9626(class_2498.field_11544).method_9629(-1.0F, 3.6E06F).method_42327().method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
        // This with-call only works because FACING is added in the property builder below. A state
        // without that property would reject the value.
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The player's horizontal facing is reversed, so a player looking north places a block
        // facing south, back toward them.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public String getBlockName() {
        return "level_one_stop_line_ceiling_block";
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The state and hit result are not passed on, and the helper's return value becomes the
        // outcome of the click.
        return PebbleMiningHelper.tryMinePebble(world, pos, player, hand);
    }
}
