/*
 * Defines a machine part that stores one direction, field_12525, taken from the clicked side at
 * placement, and pairs each block with a MachineBlockEntity. method_31645 hands out
 * MachineBlockEntity.tick only when the requested type is MACHINE_BLOCK_ENTITY and field_9236 is
 * false. Replacing the block with a different block disbands a formed multiblock, drops the
 * inventory, then runs the superclass logic. Subclasses supply their own entity, ticker and
 * MachineType.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MachineType;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Base block for multiblock machine parts.
 * <p>
 * Faces the clicked side (or its opposite when sneaking) and ticks a
 * {@link MachineBlockEntity} on the server.
 */
public class MachineBlock extends BlockWithName implements class_2343 {

    public MachineBlock() {
        super(class_4970.class_2251.method_9630(class_2246.field_10085));
        // field_12525 starts as field_11043; this works only because method_9515 registers that
        // property when the state manager is built.
        method_9590(method_9595().method_11664().method_11657(class_2741.field_12525, class_2350.field_11043));
    }

    @Override
    public String getBlockName() {
        return "machine_block";
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12525);
    }

    /**
     * Final, so subclasses such as WallBreaker keep this rule; when method_8036 is null the check
     * short-circuits and the clicked side is used unflipped.
     */
    @Override
    public final class_2680 method_9605(class_1750 ctx) {
        if (ctx.method_8036() != null && ctx.method_8036().method_5715()) {
            return method_9564().method_11657(class_2741.field_12525, ctx.method_8038().method_10153());
        }
        return method_9564().method_11657(class_2741.field_12525, ctx.method_8038());
    }

    @Override
    public final class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * On removal, disband the multiblock if this part was formed, and drop our inventory.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // The method_27852 test skips cleanup when the new state is still this block, so changing
        // field_12525 alone neither disbands the structure nor spills items.
        if (!state.method_27852(newState.method_26204()) && !world.field_9236) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof MachineBlockEntity me && me.isFormed()) {
                MultiblockHelper.disband(world, pos);
            }
            // Any class_1263 entity is emptied here, whether or not it was formed.
            if (be instanceof class_1263 inv) {
                class_1264.method_5451(world, pos, inv);
            }
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MachineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        if (world.field_9236) return null;
        // validateTicker compares against MACHINE_BLOCK_ENTITY, so a subclass with another entity
        // type gets no ticker unless it overrides this method.
        return validateTicker(type, ModBlockEntities.MACHINE_BLOCK_ENTITY,
                (w, pos, st, be) -> MachineBlockEntity.tick(w, pos, st, (MachineBlockEntity) be));
    }

    public MachineType getMachineType() {
        return MachineType.MACHINE_BLOCK;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    protected static <T extends class_2586> class_5558<T> validateTicker(
            class_2591<T> givenType, class_2591<?> expectedType, class_5558<? super T> ticker) {
        // Types are compared by identity; the unchecked cast returns the ticker only when both are
        // the same object, otherwise null.
        return (class_5558<T>) (givenType == expectedType ? ticker : null);
    }
}
