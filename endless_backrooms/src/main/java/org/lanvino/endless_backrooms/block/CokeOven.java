/*
 * Controller block for the coke oven machine, laid out like the arc furnace controller. It creates
 * a CokeOvenBlockEntity and gives only the server a ticker that forwards to
 * CokeOvenBlockEntity.tick. It opens the oven screen when the entity reports a formed structure.
 * Random display ticks check the entity's working flag before emitting particles, so the entity
 * holds the state that the GUI, ticking and effects share.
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
import org.lanvino.endless_backrooms.block.entity.CokeOvenBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MachineType;
import org.lanvino.endless_backrooms.register.ModBlockEntities;
import org.lanvino.endless_backrooms.screen.CokeOvenScreenHandler;

/**
 * Coke Oven multiblock controller.
 * <p>
 * This is the controller block for the Coke Oven multiblock machine. It
 * provides GUI access to players once the structure is formed.
 * </p>
 *
 * @see CokeOvenBlockEntity
 * @see CokeOvenScreenHandler
 */
public class CokeOven extends MachineBlock {
    /**
     * Title text from the oven's translation key, created once for every screen opened.
     */
    private static final class_2561 TITLE = class_2561.method_43471("block.endless_backrooms.coke_oven");

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The client gets null here, so the oven only advances on the server.
        if (world.field_9236) return null;
        return validateTicker(type, ModBlockEntities.COKE_OVEN_BLOCK_ENTITY,
                (w, p, s, be) -> CokeOvenBlockEntity.tick(w, p, s, (CokeOvenBlockEntity) be));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CokeOvenBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The client side returns field_5812 at once; the screen is opened from the server after
        // the formed check below.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_2586 be = world.method_8321(pos);
        // An unformed oven or a different block entity opens nothing and returns field_5811.
        if (be instanceof CokeOvenBlockEntity cokeOvenBe && cokeOvenBe.isFormed()) {
            class_3908 screenHandlerFactory = new class_747(
                    (syncId, inventory, p) -> new CokeOvenScreenHandler(syncId, inventory, cokeOvenBe, cokeOvenBe.getPropertyDelegate()),
                    TITLE
            );
            player.method_17355(screenHandlerFactory);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (world.method_8321(pos) instanceof CokeOvenBlockEntity be && be.isWorking()) {
            // Random spread of three blocks on x and z, offset by -0.5, two blocks above the
            // position. For example, pos (0, 70, 0) gives x and z in -0.5–2.5 and y 72.
            double x = pos.method_10263() - 0.5 + random.method_43058() * 3.0;
            double y = pos.method_10264() + 2.0; // Top area
            double z = pos.method_10260() - 0.5 + random.method_43058() * 3.0;
            world.method_8406(class_2398.field_11251, x, y, z, 0, 0.05, 0);
            // 45% chance of a second particle with a faster upward speed of 0.2 and a small 0.02
            // drift on x and z.
            if (random.method_43057() < 0.45f) {
                world.method_8406(class_2398.field_11240, x, y, z, 0.02, 0.2, 0.02);
            }
        }
    }

    @Override
    public MachineType getMachineType() {
        return MachineType.COKE_OVEN;
    }

    @Override
    public String getBlockName() {
        return "coke_oven";
    }
}
