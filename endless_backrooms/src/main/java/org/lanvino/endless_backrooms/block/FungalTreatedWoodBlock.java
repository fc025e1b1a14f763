package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.entity.FungalTreatedWoodBlockEntity;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Planks treated with fungal culture fluid. Its FungalTreatedWoodBlockEntity ticks only on the
 * server: it makes nearby scits breed and, after 1800 to 2999 ticks, turns the block back into
 * oak planks.
 */
public class FungalTreatedWoodBlock extends BlockWithName implements class_2343 {

    /**
     * Copies the settings of field_10161, the oak planks this block decays into.
     */
    public FungalTreatedWoodBlock() {
        super(class_4970.class_2251.method_9630(class_2246.field_10161));
    }

    @Override
    public String getBlockName() {
        return "fungal_treated_wood";
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every placed block gets its own entity, and the ticker below drives it on the server.
        return new FungalTreatedWoodBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Client worlds get no ticker, so FungalTreatedWoodBlockEntity.tick never runs there.
        if (world.field_9236) return null;
        // This class extends BlockWithName, not MachineBlock, and calls the private validateTicker
        // defined below.
        return validateTicker(type, ModBlockEntities.FUNGAL_TREATED_WOOD_BLOCK_ENTITY,
                (w, p, s, be) -> FungalTreatedWoodBlockEntity.tick(w, p, s, (FungalTreatedWoodBlockEntity) be));
    }

    /**
     * Compares types by reference. Only the same instance returns the ticker; any other type gets
     * null. The unchecked cast rests on that identity check.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private static <T extends class_2586> class_5558<T> validateTicker(class_2591<T> givenType,
            class_2591<?> expectedType, class_5558<? super T> ticker) {
        return givenType == expectedType ? (class_5558<T>) ticker : null;
    }
}
