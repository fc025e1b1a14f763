/*
 * Registers the chunk-generator codecs of the four levels in the game's chunk-generator registry.
 * Dimension data can then name a generator type by identifier and have it decoded with the
 * matching codec. Calling initialize() loads the class, which runs the registrations.
 */
package org.lanvino.endless_backrooms.register;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.world.level_one.LevelOneChunkGenerator;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeChunkGenerator;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoChunkGenerator;
import org.lanvino.endless_backrooms.world.level_zero.LevelZeroChunkGenerator;

public class ModChunkGenerators {
    public static final Codec<? extends class_2794> LEVEL_0_GENERATOR = register("level_0_generator", LevelZeroChunkGenerator.CODEC);
    public static final Codec<? extends class_2794> LEVEL_1_GENERATOR = register("level_1_generator", LevelOneChunkGenerator.CODEC);
    public static final Codec<? extends class_2794> LEVEL_2_GENERATOR = register("level_2_generator", LevelTwoChunkGenerator.CODEC);
    public static final Codec<? extends class_2794> LEVEL_3_GENERATOR = register("level_3_generator", LevelThreeChunkGenerator.CODEC);
    
    /**
     * Returns the same codec it was given once it has been registered, so each field holds the
     * registered instance.
     */
    private static Codec<? extends class_2794> register(String name, Codec<? extends class_2794> codec) {
        return class_2378.method_10230(class_7923.field_41157, new class_2960("endless_backrooms", name), codec);
    }

    /**
     * Empty on purpose; calling it is what runs the static registrations above.
     */
    public static void initialize() {}
}
