/*
 * Controller block for the arc furnace machine. It creates an ArcFurnaceBlockEntity and gives the
 * server a ticker that forwards to ArcFurnaceBlockEntity.tick. It opens the furnace screen only
 * when that entity reports a formed structure. While the entity reports it is working, random
 * display ticks spawn particles above it. The screen handler is built from the entity and its
 * property delegate, so the entity holds the state that ticking, the GUI and the particles share.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.entity.ArcFurnaceBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MachineType;
import org.lanvino.endless_backrooms.register.ModBlockEntities;
import org.lanvino.endless_backrooms.screen.ArcFurnaceScreenHandler;

/**
 * Arc Furnace multiblock controller.
 * <p>
 * This is the controller block for the Arc Furnace multiblock machine. It
 * provides GUI access to players once the structure is formed.
 * </p>
 *
 * @see ArcFurnaceBlockEntity
 * @see ArcFurnaceScreenHandler
 */
public class ArcFurnace extends MachineBlock {
    /**
     * Screen title from the furnace's translation key, built once and reused for every screen
     * opened.
     */
    private static final class_2561 TITLE = class_2561.method_43471("block.endless_backrooms.arc_furnace");

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker when field_9236 is set (client side), so ArcFurnaceBlockEntity.tick runs only
        // on the server.
        if(world.field_9236) return null;
        return validateTicker(type, ModBlockEntities.ARC_FURNACE_BLOCK_ENTITY,
                (w, p, s, be) -> ArcFurnaceBlockEntity.tick(w, p, s, (ArcFurnaceBlockEntity) be));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ArcFurnaceBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // A different block entity, or a furnace that is not formed, falls through to field_5811
        // and opens nothing.
        class_2586 be = world.method_8321(pos);
        if (be instanceof ArcFurnaceBlockEntity arcFurnaceBe && arcFurnaceBe.isFormed()) {
            class_3908 screenHandlerFactory = new class_747(
                    (syncId, inventory, p) -> new ArcFurnaceScreenHandler(syncId, inventory, arcFurnaceBe, arcFurnaceBe.getPropertyDelegate()),
                    TITLE
            );
            player.method_17355(screenHandlerFactory);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (world.method_8321(pos) instanceof ArcFurnaceBlockEntity be && be.isWorking()) {
            // Particles land in a three-block spread on x and z that starts half a block before
            // the position, two blocks up. For pos (10, 64, 10), x and z fall in 9.5–12.5 and y is
            // 66.
            double x = pos.method_10263() - 0.5 + random.method_43058() * 3.0;
            double y = pos.method_10264() + 2.0; // Top area
            double z = pos.method_10260() - 0.5 + random.method_43058() * 3.0;
            world.method_8406(class_2398.field_29644, x, y, z, 0, 0.02, 0);
            // On about 30% of calls a second particle is added at the same point, rising at 0.05
            // instead of 0.02.
            if (random.method_43057() < 0.3f) {
                world.method_8406(class_2398.field_11251, x, y, z, 0, 0.05, 0);
            }
        }
    }

    @Override
    public MachineType getMachineType() {
        return MachineType.ARC_FURNACE;
    }

    @Override
    public String getBlockName() {
        return "arc_furnace";
    }
}
