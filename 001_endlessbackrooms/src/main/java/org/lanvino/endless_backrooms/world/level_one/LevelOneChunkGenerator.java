package org.lanvino.endless_backrooms.world.level_one;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3233;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5321;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6748;
import net.minecraft.class_7138;

import org.lanvino.endless_backrooms.EndlessBackrooms;
import org.lanvino.endless_backrooms.register.ModBlocks;

/**
 * Chunk generator that fills each chunk by stamping structure templates from the mod namespace at
 * a fixed height; no noise terrain is produced.
 */
public class LevelOneChunkGenerator extends class_2794 {

    public static final Codec<LevelOneChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1966.field_24713.fieldOf("biome_source").forGetter(gen -> gen.field_12761)
    ).apply(instance, LevelOneChunkGenerator::new));

    /**
     * Y of the lowest template layer; the aquila stacks add layers 5 and 10 blocks above it.
     */
    private static final int generationHeight = 96;
    private static final int AQUILAS = 20;
    private static final int GILDS = 28;
    /**
     * Chunk coordinates of the fixed structure's corner; its 3x3 area spans chunks 128..130 on
     * both axes, so block origin 2048,96,2048.
     */
    private static final int FIXED_STRUCTURE_CHUNK_X = 128;
    private static final int FIXED_STRUCTURE_CHUNK_Z = 128;
    private static final String FIXED_STRUCTURE_PATH = "meg_base_alpha";

    public LevelOneChunkGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 accessor, class_2791 chunk) {
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
        generateLevelOneChunk(region, chunk);
    }

    /**
     * Each chunk is seeded from world seed and chunk coordinates, so the same seed always yields
     * the same layout.
     */
    private void generateLevelOneChunk(class_3233 region, class_2791 chunk) {
        class_3485 templateManager = region.method_8503().method_27727();
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;

        // The fixed structure covers a 3x3 chunk area; only the center chunk spawns its entities
        if (chunkX >= FIXED_STRUCTURE_CHUNK_X && chunkX <= FIXED_STRUCTURE_CHUNK_X + 2
                && chunkZ >= FIXED_STRUCTURE_CHUNK_Z && chunkZ <= FIXED_STRUCTURE_CHUNK_Z + 2) {
            // Every chunk of the 3x3 area places the whole template from the same origin, so the
            // entity flag decides which of the nine placements keeps entities.
            boolean isCenter = (chunkX == FIXED_STRUCTURE_CHUNK_X + 1 && chunkZ == FIXED_STRUCTURE_CHUNK_Z + 1);
            placeFixedStructure(region, templateManager, isCenter);
            return;
        }

        long worldSeed = region.method_8412();
        // Biome is sampled at the chunk centre at Y 64, offset 8 from the chunk's block corner, so
        // one biome decides the whole chunk.
        class_2338 samplePos = new class_2338((chunkX << 4) + 8, 64, (chunkZ << 4) + 8);
        class_5321<class_1959> biomeKey = region.method_23753(samplePos).method_40230().orElse(null);

        if (biomeKey == null) {
            return;
        }

        class_2960 biomeId = biomeKey.method_29177();

        if (biomeId.method_12832().equals("level_1_aquila_sector")) {
            // The three layers use different X multipliers so each picks its template
            // independently; the Z multiplier is shared.
            class_5819 random1 = class_5819.method_43049(worldSeed + (long)chunkX * 341887L + (long)chunkZ * 1234567L);
            class_5819 random2 = class_5819.method_43049(worldSeed + (long)chunkX * 236681L + (long)chunkZ * 1234567L);
            class_5819 random3 = class_5819.method_43049(worldSeed + (long)chunkX * 286665L + (long)chunkZ * 1234567L);

            String templatePath1 = selectTemplate(random1, biomeId, false);
            String templatePath2 = selectTemplate(random2, biomeId, false);
            // Only the top layer is restricted to the first AQUILAS templates; the lower layers
            // can also pick template number AQUILAS + 1.
            String templatePath3 = selectTemplate(random3, biomeId, true);

            // Any layer without a template leaves the whole chunk empty rather than a partial
            // stack.
            if (templatePath1 == null || templatePath2 == null || templatePath3 == null) {
                return;
            }

            class_2960 templateKey1 = new class_2960("endless_backrooms", templatePath1);
            class_2960 templateKey2 = new class_2960("endless_backrooms", templatePath2);
            class_2960 templateKey3 = new class_2960("endless_backrooms", templatePath3);

            Optional<class_3499> opt1 = templateManager.method_15094(templateKey1);
            Optional<class_3499> opt2 = templateManager.method_15094(templateKey2);
            Optional<class_3499> opt3 = templateManager.method_15094(templateKey3);

            if (opt1.isEmpty() || opt2.isEmpty() || opt3.isEmpty()) {
                return;
            }

            class_3499 structureTemplate1 = opt1.get();
            class_3499 structureTemplate2 = opt2.get();
            class_3499 structureTemplate3 = opt3.get();

            class_2338 origin1 = new class_2338(chunkX << 4, generationHeight, chunkZ << 4);
            class_2338 origin2 = new class_2338(chunkX << 4, generationHeight + 5, chunkZ << 4);
            class_2338 origin3 = new class_2338(chunkX << 4, generationHeight + 10, chunkZ << 4);

            class_3492 placement = new class_3492().method_15133(true);

            // Placed top layer first, then downward; with the same flag 2, a lower layer
            // overwrites any blocks it shares with the one above.
            structureTemplate3.method_15172(region, origin3, origin3, placement, random3, 2);
            structureTemplate2.method_15172(region, origin2, origin2, placement, random2, 2);
            structureTemplate1.method_15172(region, origin1, origin1, placement, random1, 2);
        } else {
            class_5819 random = class_5819.method_43049(worldSeed + (long)chunkX * 341887L + (long)chunkZ * 1234567L);
            String templatePath = selectTemplate(random, biomeId, false);

            if (templatePath == null) {
                return;
            }

            class_2960 templateKey = new class_2960("endless_backrooms", templatePath);
            java.util.Optional<class_3499> opt = templateManager.method_15094(templateKey);

            if (opt.isEmpty()) {
                return;
            }

            class_3499 template = opt.get();
            class_2338 origin = new class_2338(chunkX << 4, generationHeight, chunkZ << 4);

            class_3492 placement = new class_3492()
                    .method_15133(true);

            template.method_15172(region, origin, origin, placement, random, 2);

            // Rarely place a glitchy door in front of two-block-high walls
            class_5819 doorRandom = class_5819.method_43049(worldSeed + (long)chunkX * 771553L + (long)chunkZ * 987654L);
            for (int dx = 0; dx < 16; dx++) {
                for (int dz = 0; dz < 16; dz++) {
                    class_2338 wallPos = new class_2338((chunkX << 4) + dx, generationHeight + 1, (chunkZ << 4) + dz);
                    // Both the block at height+1 and the one above must be full cubes for a
                    // two-high wall.
                    if (region.method_8320(wallPos).method_26212(region, wallPos)
                            && region.method_8320(wallPos.method_10084()).method_26212(region, wallPos.method_10084())) {
                        // Rolls once per wall column, about a 1 in 1000 chance; a 16x16 chunk has
                        // at most 256 rolls.
                        if (doorRandom.method_43048(1000) < 1) {
                            // The door goes on a random horizontal side and only if both cells
                            // there are air, so it never replaces template blocks.
                            class_2350 facing = class_2350.class_2353.field_11062.method_10183(doorRandom);
                            class_2338 doorLower = wallPos.method_10093(facing);
                            class_2338 doorUpper = doorLower.method_10084();
                            if (region.method_8320(doorLower).method_26215() && region.method_8320(doorUpper).method_26215()) {
                                region.method_8652(doorLower, ModBlocks.GLITCHY_DOOR.method_9564()
                                        .method_11657(class_2323.field_10938, facing)
                                        .method_11657(class_2323.field_10946, class_2756.field_12607), 2);
                                region.method_8652(doorUpper, ModBlocks.GLITCHY_DOOR.method_9564()
                                        .method_11657(class_2323.field_10938, facing)
                                        .method_11657(class_2323.field_10946, class_2756.field_12609), 2);
                            }
                        }
                    }
                }
            }
        }
    }

    private void placeFixedStructure(class_3233 region, class_3485 templateManager, boolean spawnEntities) {
        class_2960 templateKey = new class_2960("endless_backrooms", FIXED_STRUCTURE_PATH);
        java.util.Optional<class_3499> opt = templateManager.method_15094(templateKey);

        if (opt.isEmpty()) {
            EndlessBackrooms.LOGGER.warn("Fixed structure template not found: {}", FIXED_STRUCTURE_PATH);
            return;
        }

        class_3499 template = opt.get();
        // Origin is always the structure's corner, not the current chunk, so each chunk of the
        // area stamps the same template.
        class_2338 origin = new class_2338(FIXED_STRUCTURE_CHUNK_X << 4, generationHeight, FIXED_STRUCTURE_CHUNK_Z << 4);

        class_3492 placement = new class_3492()
                .method_15133(!spawnEntities);

        // Seeded from the world seed alone so all nine placements use identical randomness.
        class_5819 random = class_5819.method_43049(region.method_8412());
        template.method_15172(region, origin, origin, placement, random, 2);
    }

    /**
     * Returns a path like "aquila1".."aquila21" or "gild1".."gild28", or null for any other biome.
     */
    private String selectTemplate(class_5819 random, class_2960 BiomeId, boolean atTheTop) {
        if (BiomeId.method_12832().equals("level_1_aquila_sector")) {
            if (atTheTop) {
                return "aquila" + (random.method_43048(AQUILAS) + 1);
            }
            return "aquila" + (random.method_43048(AQUILAS + 1) + 1);
        } else if (BiomeId.method_12832().equals("level_1_gild_sector")) {
            return "gild" + (random.method_43048(GILDS) + 1);
        }
        return null;
    }

    @Override
    public void method_12108(class_3233 world, long seed, class_7138 noiseConfig, class_4543 biomeSource, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 step) {}

    @Override
    public void method_12107(class_3233 region) {}

    @Override
    public int method_12104() {
        // Reported world height 256 with min and sea level 0; heightmap queries always answer 256
        // regardless of position.
        return 256;
    }

    @Override
    public int method_16398() {
        return 0;
    }

    @Override
    public int method_33730() {
        return 0;
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 nc) {
        return 256;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 nc) {
        // Column sample is an array of nulls sized to the world height.
        return new class_4966(method_33730(), new class_2680[method_12104()]);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {

    }
}
