/*
 * Boots a TestServer and checks that mod content is present in the game registries, that
 * /poweroutage refuses outside Level 1, and that data generation yields exactly one pack. The id
 * helper builds identifiers in the endless_backrooms namespace.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class StartTest {
    private static class_2960 id(String path) {
        return new class_2960("endless_backrooms", path);
    }

    @Test
    void theModRegistersItsContent() {
        // The server is built only for its side effect of starting the mod, so the registries hold
        // its content.
        new TestServer();
        assertTrue(class_7923.field_41175.containsId(id("level_zero_wall_block")));
        assertTrue(class_7923.field_41178.containsId(id("royal_rations")));
        class_1299<?> smiler = class_7923.field_41177.method_10223(id("smiler_entity"));
        // The smiler's default attribute table sets field_23716 to 50.
        assertEquals(50.0, class_5132.DEFAULTS.get(smiler).getValues().get(class_5134.field_23716));
        assertNotNull(class_7923.field_41174.method_10223(id("wretched_cycle")));
        assertTrue(class_7923.field_41172.containsId(id("the_lost_civilization")));
        assertNotNull(class_7923.field_44687.method_10223(id("main_group")));
        assertTrue(class_7923.field_41187.containsId(id("coke_oven")));
        assertTrue(class_7923.field_41157.containsId(id("level_2_generator")));
        assertTrue(class_7923.field_41189.containsId(id("paper_pulp")));
    }

    @Test
    void powerOutageCommandRefusesOutsideLevelOne() {
        TestServer server = new TestServer();
        // The player joins the overworld, so the command answers with the Level 1 restriction
        // instead of a status.
        assertEquals("This command can only be used in Level 1", server.command(server.join("minecraft:overworld"), "poweroutage"));
    }

    @Test
    void dataGenerationMakesOneEmptyPack() {
        new TestServer();
        // A TestServer runs first so the generator sees the registered content.
        assertEquals(1, FabricDataGenerator.run().getPacks().size());
    }
}
