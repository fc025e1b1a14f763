package org.lanvino.endless_backrooms.register;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.world.level_one.LevelOneChunkGenerator;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoChunkGenerator;
import org.lanvino.endless_backrooms.world.level_zero.LevelZeroChunkGenerator;

public class ModChunkGenerators {
    /**
     * The registry id is endless_backrooms:<name>. Renaming a string changes the id that saved
     * data and world definitions refer to.
     */
    public static final Codec<? extends class_2794> LEVEL_0_GENERATOR = register("level_0_generator", LevelZeroChunkGenerator.CODEC);
    public static final Codec<? extends class_2794> LEVEL_1_GENERATOR = register("level_1_generator", LevelOneChunkGenerator.CODEC);
    public static final Codec<? extends class_2794> LEVEL_2_GENERATOR = register("level_2_generator", LevelTwoChunkGenerator.CODEC);

    private static Codec<? extends class_2794> register(String name, Codec<? extends class_2794> codec) {
        // Returns the codec it was given, so each field holds the registered instance.
        return class_2378.method_10230(class_7923.field_41157, new class_2960("endless_backrooms", name), codec);
    }

    /**
     * Empty on purpose. A call only triggers class loading and so the registrations above.
     */
    public static void initialize() {}
}
