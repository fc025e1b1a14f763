/*
 * Status effect that acts only on its final tick. When it ends on a server player, the player is
 * killed and a WretchEntity is spawned with the position and facing the player had at that moment.
 */
package org.lanvino.endless_backrooms.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

import org.lanvino.endless_backrooms.entity.WretchEntity;
import org.lanvino.endless_backrooms.register.ModEntities;

public class WretchedCycleEffect extends class_1291 {
    public WretchedCycleEffect() {
        super(class_4081.field_18272, 0x3E1C1C);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returning true only at duration 1 makes method_5572 run just once, on the last tick.
        return duration == 1;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (entity.method_37908().field_9236 || !(entity instanceof class_3222 player)) return;

        // Position and rotation are captured now, before the deferred task runs, so the Wretch
        // takes the values from when the effect ended.
        class_243 pos = player.method_19538();
        float yaw = player.method_36454();
        float pitch = player.method_36455();

        // The kill and the spawn run later as a server task. If the player is no longer alive by
        // then, both are skipped.
        player.method_5682().execute(() -> {
            if (!player.method_5805()) return;

            player.method_5768();

            WretchEntity wretch = ModEntities.WRETCH_ENTITY_TYPE.method_5883(player.method_37908());
            if (wretch != null) {
                wretch.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch);
                player.method_37908().method_8649(wretch);
            }
        });
    }
}
