/*
 * Builds Level 1 terrain entirely from structure templates. method_12088 returns each chunk
 * untouched, and method_12110 hands the chunk to generateLevelOneChunk. That method reads the
 * biome at the chunk's middle and picks a numbered template for that sector through
 * selectTemplate, using a random seeded from the world seed and chunk coordinates. It places the
 * template at height 96: the aquila sector stacks three layers plus a roof, and the garden sector
 * adds a roof. A reserved 3x3 area of chunks gets one fixed template instead, and chunks outside
 * the aquila sector may also get glitchy doors set against their walls.
 */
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

public class LevelOneChunkGenerator extends class_2794 {

    /**
     * Serializes only the biome source, under the key "biome_source"; decoding passes it straight
     * to the constructor, so the generator carries no other configurable state.
     */
    public static final Codec<LevelOneChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1966.field_24713.fieldOf("biome_source").forGetter(gen -> gen.field_12761)
    ).apply(instance, LevelOneChunkGenerator::new));

    /**
     * Block Y of every sector template's origin; aquila layers and the roofs are placed 5, 10 and
     * 16 blocks above it.
     */
    private static final int generationHeight = 96;

    // Estimating for now
    private static final int AQUILAS = 20;
    /**
     * Each count is the number of templates for a sector: selectTemplate appends an index from 1
     * to the count to the sector prefix, so GILDS 28 yields gild1 through gild28.
     */
    private static final int GILDS = 28;
    private static final int GOTHICS = 21;
    private static final int GARDENS = 24;
    private static final int FABLEDS = 20;
    private static final int OUROBOROS = 21;

    /**
     * Chunk coordinates of the corner of the 3x3 chunk area kept for the fixed structure; chunk
     * 128 starts at block 2048, the origin used by placeFixedStructure.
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
        // Completes at once with the chunk unchanged, so no base terrain is filled here; the
        // chunk's blocks come from generateLevelOneChunk during method_12110.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
        generateLevelOneChunk(region, chunk);
    }

    private void generateLevelOneChunk(class_3233 region, class_2791 chunk) {
        // Every template below is looked up through this manager, which comes from the region's
        // server, by an endless_backrooms identifier.
        class_3485 templateManager = region.method_8503().method_27727();
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;

        // Permanent stuff(whoops)
        if (chunkX >= FIXED_STRUCTURE_CHUNK_X && chunkX <= FIXED_STRUCTURE_CHUNK_X + 2 &&
                chunkZ >= FIXED_STRUCTURE_CHUNK_Z && chunkZ <= FIXED_STRUCTURE_CHUNK_Z + 2) {
            // All nine chunks in the area place the same template at the same origin; only the
            // middle chunk (129, 129) passes true, and placeFixedStructure inverts that flag on
            // its placement settings. Returning afterwards keeps sector templates and doors out of
            // the area.
            boolean isCenter = (chunkX == FIXED_STRUCTURE_CHUNK_X + 1) && (chunkZ == FIXED_STRUCTURE_CHUNK_Z + 1);
            placeFixedStructure(region, templateManager, isCenter);
            return;
        }

        long worldSeed = region.method_8412();
        // Samples the biome at the chunk's middle column at Y 64, e.g. chunkX 3 gives block X 56;
        // if the biome entry has no key, the chunk is left empty.
        class_2338 samplePos = new class_2338((chunkX << 4) + 8, 64, (chunkZ << 4) + 8);
        class_5321<class_1959> biomeKey = region.method_23753(samplePos).method_40230().orElse(null);
        if (biomeKey == null) return;

        class_2960 biomeId = biomeKey.method_29177();

        // Aquilas are stacked three stories high
        if (biomeId.method_12832().equals("level_1_aquila_sector")) {
            // Each layer gets its own random from a fixed formula over the world seed and chunk
            // coordinates, so the same seed reproduces the same picks; the three formulas differ
            // only in the chunkX multiplier.
            class_5819 random1 = class_5819.method_43049(worldSeed + chunkX * 341887L + chunkZ * 1234567L);
            class_5819 random2 = class_5819.method_43049(worldSeed + chunkX * 236681L + chunkZ * 1234567L);
            class_5819 random3 = class_5819.method_43049(worldSeed + chunkX * 286665L + chunkZ * 1234567L);

            // Choose templates
            String templatePath1 = selectTemplate(random1, biomeId, false);
            String templatePath2 = selectTemplate(random2, biomeId, false);
            // Only the third, highest layer passes atTheTop, which draws from AQUILAS templates
            // rather than from 21.
            String templatePath3 = selectTemplate(random3, biomeId, true);

            if (templatePath1 == null || templatePath2 == null || templatePath3 == null) return;

            // Load templates
            class_2960 templateKey1 = new class_2960("endless_backrooms", templatePath1);
            class_2960 templateKey2 = new class_2960("endless_backrooms", templatePath2);
            class_2960 templateKey3 = new class_2960("endless_backrooms", templatePath3);

            Optional<class_3499> opt1 = templateManager.method_15094(templateKey1);
            Optional<class_3499> opt2 = templateManager.method_15094(templateKey2);
            Optional<class_3499> opt3 = templateManager.method_15094(templateKey3);

            // If any of the three templates is missing, nothing is placed, so a chunk never ends
            // up with a partial stack.
            if (opt1.isEmpty() || opt2.isEmpty() || opt3.isEmpty()) return;

            class_3499 structureTemplate1 = opt1.get();
            class_3499 structureTemplate2 = opt2.get();
            class_3499 structureTemplate3 = opt3.get();

            // Define vertical origins for each part (stacked with offset)
            class_2338 origin1 = new class_2338(chunkX << 4, generationHeight, chunkZ << 4); // ground level
            // Layers start at Y 96, 101 and 106, five blocks apart.
            class_2338 origin2 = new class_2338(chunkX << 4, generationHeight + 5, chunkZ << 4); // +5 blocks up
            class_2338 origin3 = new class_2338(chunkX << 4, generationHeight + 10, chunkZ << 4); // +10 blocks up

            class_3492 placementSettings = new class_3492().method_15133(true);

            // Place all three stacked
            structureTemplate3.method_15172(region, origin3, origin3, placementSettings, random3, 2);
            // Placement started with the third layer and continues downward, so where layers
            // overlap, the lower layer's blocks are written last.
            structureTemplate2.method_15172(region, origin2, origin2, placementSettings, random2, 2);
            structureTemplate1.method_15172(region, origin1, origin1, placementSettings, random1, 2);

            // Place "aquila_top.nbt" above the aquila sector, also in the air, stacked
            class_2960 topKey = new class_2960("endless_backrooms", "aquila_top");
            Optional<class_3499> optTop = templateManager.method_15094(topKey);
            if (optTop.isPresent()) {
                class_3499 topTemplate = optTop.get();
                // The aquila roof sits at Y 112, 16 above the ground layer, and reuses random1; a
                // missing roof template is skipped and the layers below stay as placed.
                class_2338 topOrigin = new class_2338(chunkX << 4, generationHeight + 16, chunkZ << 4);
                topTemplate.method_15172(region, topOrigin, topOrigin, placementSettings, random1, 2);
            }

        } else {
            // Uses the same seed formula as the aquila ground layer, so the template choice is
            // fixed for a given world seed and chunk.
            class_5819 random = class_5819.method_43049(worldSeed + chunkX * 341887L + chunkZ * 1234567L);
            String templatePath = selectTemplate(random, biomeId, false);
            if (templatePath == null) return;

            // Place the other sectors
            class_2960 templateKey = new class_2960("endless_backrooms", templatePath);
            Optional<class_3499> templateOptional = templateManager.method_15094(templateKey);
            if (templateOptional.isEmpty()) return;

            class_3499 template = templateOptional.get();
            class_2338 origin = new class_2338(chunkX << 4, generationHeight, chunkZ << 4);
            class_3492 placementSettings = new class_3492().method_15133(true);
            template.method_15172(region, origin, origin, placementSettings, random, 2);

            // Garden gotta have a nice shiny top too
            if (biomeId.method_12832().equals("level_1_garden_sector")) {
                class_2960 gardenTopKey = new class_2960("endless_backrooms", "garden_top");
                Optional<class_3499> optGardenTop = templateManager.method_15094(gardenTopKey);
                if (optGardenTop.isPresent()) {
                    class_3499 gardenTop = optGardenTop.get();
                    // The garden roof also sits at Y 112 and shares the sector template's random
                    // and placement settings.
                    class_2338 gardenTopOrigin = new class_2338(chunkX << 4, generationHeight + 16, chunkZ << 4);
                    gardenTop.method_15172(region, gardenTopOrigin, gardenTopOrigin, placementSettings, random, 2);
                }
            }

            // Spawn glitchy doors
            class_5819 doorRandom = class_5819.method_43049(worldSeed + chunkX * 771553L + chunkZ * 987654L);
            // Doors use their own seed with different multipliers, so their layout does not depend
            // on the template draw; the scan covers all 256 columns at Y 97, one above the
            // template origin.
            for (int dx = 0; dx < 16; dx++) {
                for (int dz = 0; dz < 16; dz++) {
                    class_2338 wallPos = new class_2338((chunkX << 4) + dx, generationHeight + 1, (chunkZ << 4) + dz);

                    // Check for a solid wall two blocks high
                    if (region.method_8320(wallPos).method_26212(region, wallPos) &&
                            region.method_8320(wallPos.method_10084()).method_26212(region, wallPos.method_10084())) {

                        // About one in 800 qualifying wall columns gets a door attempt; the facing
                        // is drawn only after this roll succeeds, so failed rolls consume a single
                        // draw.
                        if (doorRandom.method_43048(800) < 1) {
                            class_2350 facing = class_2350.class_2353.field_11062.method_10183(doorRandom); // Random horizontal direction
                            class_2338 doorLower = wallPos.method_10093(facing);
                            class_2338 doorUpper = doorLower.method_10084();

                            // Check for space; a side pointing into the neighbouring chunk is
                            // skipped, since the region holds only this chunk
                            if ((doorLower.method_10263() >> 4) == chunkX && (doorLower.method_10260() >> 4) == chunkZ &&
                                    region.method_8320(doorLower).method_26215() &&
                                    region.method_8320(doorUpper).method_26215()) {

                                // Both halves share the facing and differ only in the half value;
                                // the lower block is set at doorLower and the upper block at
                                // doorUpper.
                                region.method_8652(doorLower,
                                        ModBlocks.GLITCHY_DOOR.method_9564()
                                                .method_11657(class_2323.field_10938, facing)
                                                .method_11657(class_2323.field_10946, class_2756.field_12607),
                                        2);
                                region.method_8652(doorUpper,
                                        ModBlocks.GLITCHY_DOOR.method_9564()
                                                .method_11657(class_2323.field_10938, facing)
                                                .method_11657(class_2323.field_10946, class_2756.field_12609),
                                        2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the fixed template at block (2048, 96, 2048) with a random seeded only from the world
     * seed, so every chunk of the area reproduces the same placement; a missing template is logged
     * as a warning and nothing is placed.
     */
    private void placeFixedStructure(class_3233 region, class_3485 templateManager, boolean spawnEntities) {
        class_2960 templateKey = new class_2960("endless_backrooms", FIXED_STRUCTURE_PATH);
        Optional<class_3499> optional = templateManager.method_15094(templateKey);
        if (optional.isEmpty()) {
            EndlessBackrooms.LOGGER.warn("Fixed structure template not found: {}", FIXED_STRUCTURE_PATH);
            return;
        }

        class_3499 template = optional.get();
        class_2338 origin = new class_2338(2048, generationHeight, 2048);

        class_3492 placementSettings = new class_3492()
                .method_15133(!spawnEntities);

        // Use a seed based on the world(consistency)
        class_5819 random = class_5819.method_43049(region.method_8412());

        template.method_15172(region, origin, origin, placementSettings, random, 2);
    }

    // Selecting the right template from the biome id
    private String selectTemplate(class_5819 random, class_2960 BiomeId, boolean atTheTop) {
        // Currently just random, so twins or triplets can occur
        if (BiomeId.method_12832().equals("level_1_aquila_sector")) {
            // Returns the sector prefix plus an index from 1 to the count, e.g. nextInt(21)
            // returning 0 gives aquila1; only the biome path is compared, so the namespace plays
            // no part.
            if (atTheTop == true) {
                return "aquila" + (random.method_43048(AQUILAS) + 1);
            } else {
                return "aquila" + (random.method_43048(21) + 1);
            }
        } else if (BiomeId.method_12832().equals("level_1_gild_sector")) {
            return "gild" + (random.method_43048(GILDS) + 1);
        } else if (BiomeId.method_12832().equals("level_1_gothic_sector")) {
            return "gothic" + (random.method_43048(GOTHICS) + 1);
        } else if (BiomeId.method_12832().equals("level_1_garden_sector")) {
            return "garden" + (random.method_43048(GARDENS) + 1);
        } else if (BiomeId.method_12832().equals("level_1_fabled_sector")) {
            return "fabled" + (random.method_43048(FABLEDS) + 1);
        } else if (BiomeId.method_12832().equals("level_1_ouroboros_sector")) {
            return "ouroboros" + (random.method_43048(OUROBOROS) + 1);
        }
        // Any biome path not listed yields null, and generateLevelOneChunk then leaves the chunk
        // without a template.
        return null;
    }

    // Required generator overrides that do nothing here
    @Override public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeSource, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 step) {}
    @Override public void method_12107(class_3233 region) {}
    /**
     * Fixed values for this generator: method_12104 and method_16397 return 256, and method_16398
     * and method_33730 return 0.
     */
    @Override public int method_12104() { return 256; }
    @Override public int method_16398() { return 0; }
    @Override public int method_33730() { return 0; }
    @Override public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noiseConfig) { return 256; }
    /**
     * The column is an array of method_12104() entries, all null, offset by method_33730().
     */
    @Override public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) { return new class_4966(method_33730(), new class_2680[method_12104()]); }
    @Override public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {}
}
