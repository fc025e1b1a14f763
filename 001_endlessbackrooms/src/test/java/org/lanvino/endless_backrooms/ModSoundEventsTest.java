package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.register.ModSoundEvents;

class ModSoundEventsTest {
    @Test
    void registersTheThreeSoundEvents() {
        ModSoundEvents.initialize();
        for (String path : new String[]{"fluorescent_hum", "the_cage_of_loneliness", "the_lost_civilization"}) {
            class_2960 id = new class_2960("endless_backrooms", path);
            class_3414 sound = class_7923.field_41172.method_10223(id);
            assertEquals(id, sound.method_14833());
        }
    }
}
