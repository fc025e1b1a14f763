/*
 * Gives a placed block a limited lifetime and, while it lasts, makes nearby ScitEntity mobs breed
 * every 600 ticks. The first server tick seeds both countdowns. Each later tick decrements them,
 * replaces the block with class_2246.field_10161's default state when the lifetime runs out, and
 * calls scanAndBreed when the breed countdown reaches zero. All three fields are saved, so a
 * reloaded block resumes its countdowns.
 */
package org.lanvino.endless_backrooms.block.entity;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.lanvino.endless_backrooms.entity.ScitEntity;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

public class FungalTreatedWoodBlockEntity extends class_2586 {

    private static final int MIN_PERSISTENCE = 1800;
    private static final int EXTRA_PERSISTENCE = 1200;
    private static final int MAX_BREEDING_PER_CYCLE = 3;

    /**
     * Seeding is deferred to tick, where the world's random source is at hand.
     */
    private boolean initialized = false;
    private int breedTimer;
    private int degradeTimer;

    public FungalTreatedWoodBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FUNGAL_TREATED_WOOD_BLOCK_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, FungalTreatedWoodBlockEntity self) {
        if (world.field_9236) return;

        if (!self.initialized) {
            self.breedTimer = 600;
            // Gives a lifetime of 1800 plus a random extra of up to EXTRA_PERSISTENCE ticks, so
            // blocks placed together decay at different times.
            self.degradeTimer = MIN_PERSISTENCE + world.field_9229.method_43048(EXTRA_PERSISTENCE);
            self.initialized = true;
        }

        self.degradeTimer--;
        if (self.degradeTimer <= 0) {
            world.method_8652(pos, class_2246.field_10161.method_9564(), 3);
            // Returns right after the replacement, so no breeding happens on the final tick.
            return;
        }

        self.breedTimer--;
        if (self.breedTimer <= 0) {
            self.breedTimer = 600;
            // The cast relies on the client-side early return above.
            scanAndBreed((class_3218) world, pos);
        }
    }

    private static void scanAndBreed(class_3218 world, class_2338 pos) {
        // Grows the block's own cube by 1 on every side, covering the surrounding 3x3x3 region.
        class_238 scanBox = new class_238(pos).method_1009(1.0, 1.0, 1.0);
        List<ScitEntity> scits = world.method_8390(
                ScitEntity.class, scanBox, e -> true);

        // Caps the number of triggered mobs per cycle, taken in list order. If 5 are found, only
        // the first 3 are triggered.
        int limit = Math.min(scits.size(), MAX_BREEDING_PER_CYCLE);
        for (int i = 0; i < limit; i++) {
            scits.get(i).triggerFungalBreed();
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // When "FtbInit" is absent or false, the next tick re-seeds both timers.
        initialized = nbt.method_10577("FtbInit");
        breedTimer = nbt.method_10550("FtbBreedTimer");
        degradeTimer = nbt.method_10550("FtbDegradeTimer");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10556("FtbInit", initialized);
        nbt.method_10569("FtbBreedTimer", breedTimer);
        nbt.method_10569("FtbDegradeTimer", degradeTimer);
    }
}
