package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.lanvino.endless_backrooms.register.ModDimensions;

/**
 * Level 0 exit. Using it starts a GlitchyTeleportHelper countdown; when the countdown ends the
 * player either takes FAIL_DAMAGE or is moved to Level 1.
 */
public class GlitchyStone extends BlockWithName {

    public GlitchyStone() {
        // Unbreakable like the level blocks, and it drops nothing.
        super(class_4970.class_2251.method_9637()
                .method_9629(-1.0F, 3600000.0F)
                .method_42327());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The countdown runs on the server only. A second use while one is pending at this
        // position is refused by startPending and changes nothing.
        if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
            GlitchyTeleportHelper.startPending(pos, (class_3218) world, this, serverPlayer);
        }
        // The result depends only on field_9236, so it is the same whether startPending began a
        // countdown or refused one.
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // tick reschedules itself each step and hands back the player only once, when the
        // countdown is over.
        class_3222 player = GlitchyTeleportHelper.tick(world, pos);
        // Null means nothing is pending, the countdown is still running, or the player was not
        // found in this world.
        if (player == null) return;

        if (GlitchyTeleportHelper.rollFailure(random)) {
            // The countdown entry is already removed, so a failed player can use the stone again
            // at once. 4.0 is two hearts out of the default 20 health.
            player.method_5643(player.method_48923().method_48830(), GlitchyTeleportHelper.FAIL_DAMAGE);
            return;
        }

        class_3218 target = world.method_8503().method_3847(ModDimensions.LEVEL_1);
        // If Level 1 does not exist the player just stays where they are.
        if (target == null) return;

        // x and z are kept; the height is searched around 97, one above the Level 1 floor.
        double x = player.method_23317();
        double z = player.method_23321();
        // Heights 95 to 99 are tried in each column, out to 16 blocks from the player's column.
        class_2338 safePos = GlitchyTeleportHelper.findSafePos(target, x, z, 97);
        if (safePos == null) {
            // Falls back to the preferred height at the same floored x and z.
            safePos = new class_2338((int) Math.floor(x), 97, (int) Math.floor(z));
        }
        // Adds 0.5 to x and z to centre the player on the block.
        player.method_14251(target, safePos.method_10263() + 0.5, safePos.method_10264(), safePos.method_10260() + 0.5,
                player.method_36454(), player.method_36455());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a real block change drops the pending countdown and its boss bar.
        if (!state.method_27852(newState.method_26204())) {
            GlitchyTeleportHelper.cancel(world, pos);
        }
        // super still runs on every replacement, whether or not a countdown was cancelled.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public String getBlockName() {
        return "glitchy_stone";
    }
}
