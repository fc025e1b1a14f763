/*
 * Specializes MachineBlock with a WallBreakerBlockEntity, its own ticker, a screen and ambient
 * particles. The entity created by method_10123 is read back in method_9534, to open a
 * WallBreakerScreenHandler over its property delegate, and in method_9496, to emit particles along
 * five directions; both require isFormed(), and the particles also need positive energy.
 * Placement, removal and drops come from MachineBlock.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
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
import org.lanvino.endless_backrooms.block.entity.WallBreakerBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MachineType;
import org.lanvino.endless_backrooms.register.ModBlockEntities;
import org.lanvino.endless_backrooms.screen.WallBreakerScreenHandler;

/**
 * The wall breaker machine block, ticked by {@link WallBreakerBlockEntity}.
 * <p>
 * Opens its screen only once the multiblock is formed, and shows particles on its
 * faces while formed and holding energy.
 */
public class WallBreaker extends MachineBlock {
    /**
     * Built once and shared by every screen this block opens.
     */
    private static final class_2561 TITLE = class_2561.method_43471("block.endless_backrooms.wall_breaker");

    /**
     * Overridden because the inherited version compares against MACHINE_BLOCK_ENTITY and binds
     * MachineBlockEntity.tick; here the ticker is WallBreakerBlockEntity.tick.
     */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        if (world.field_9236) return null;
        return validateTicker(type, ModBlockEntities.WALL_BREAKER_BLOCK_ENTITY,
                (w, pos, st, be) -> WallBreakerBlockEntity.tick(w, pos, st, (WallBreakerBlockEntity) be));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WallBreakerBlockEntity(pos, state);
    }

    /**
     * Hides MachineBlock's identical static method, so calls from this class resolve here with the
     * same identity check.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    protected static <T extends class_2586> class_5558<T> validateTicker(
            class_2591<T> givenType, class_2591<?> expectedType, class_5558<? super T> ticker) {
        return (class_5558<T>) (givenType == expectedType ? ticker : null);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // With field_9236 set the use reports field_5812 without checking formation; only the
        // other side can answer field_5811.
        if (world.field_9236) return class_1269.field_5812;

        class_2586 be = world.method_8321(pos);
        if (be instanceof WallBreakerBlockEntity wbBe && wbBe.isFormed()) {
            // The factory builds a WallBreakerScreenHandler from a new class_1277 built with 0,
            // the entity's property delegate and the entity itself.
            class_3908 screenHandlerFactory = new class_747(
                    (syncId, inventory, p) -> new WallBreakerScreenHandler(
                            syncId, inventory, new class_1277(0), wbBe.getPropertyDelegate(), wbBe),
                    TITLE);
            player.method_17355(screenHandlerFactory);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    /**
     * Five directions; each method_9496 call emits exactly one particle per entry.
     */
    private static final class_2350[] WALL_BREAKER_FACES = {
            class_2350.field_11043,
            class_2350.field_11035,
            class_2350.field_11034,
            class_2350.field_11039,
            class_2350.field_11033
    };

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (!(world.method_8321(pos) instanceof WallBreakerBlockEntity be)
                || !be.isFormed() || be.getEnergy() <= 0) return;
        for (class_2350 dir : WALL_BREAKER_FACES) {
            // Each particle starts 1.5 blocks from the centre along dir, e.g. at x=10 with
            // method_10148 of 1, px = 10 + 0.5 + 1.5 = 12.0.
            double px = pos.method_10263() + 0.5 + dir.method_10148() * 1.5;
            double py = pos.method_10264() + 0.5 + dir.method_10164() * 1.5;
            double pz = pos.method_10260() + 0.5 + dir.method_10165() * 1.5;
            // Axes the direction does not move along get a random shift of (r - 0.5) * 2.0, so r =
            // 0.75 adds 0.5 and r = 0.25 subtracts 0.5.
            if (dir.method_10148() == 0) px += (random.method_43058() - 0.5) * 2.0;
            if (dir.method_10164() == 0) py += (random.method_43058() - 0.5) * 2.0;
            if (dir.method_10165() == 0) pz += (random.method_43058() - 0.5) * 2.0;
            world.method_8406(class_2398.field_11205, px, py, pz,
                    dir.method_10148() * 0.1, dir.method_10164() * 0.1, dir.method_10165() * 0.1);
        }
    }

    @Override
    public MachineType getMachineType() {
        return MachineType.WALL_BREAKER;
    }

    @Override
    public String getBlockName() {
        return "wall_breaker";
    }
}
