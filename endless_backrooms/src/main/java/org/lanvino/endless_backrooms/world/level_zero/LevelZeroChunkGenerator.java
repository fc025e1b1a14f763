/*
 * Fills each chunk by stamping one prebuilt structure template into it instead of computing
 * terrain. method_12110 hands the chunk to generateLevelZeroChunk, which reads the biome at the
 * chunk's centre and seeds a random source from the world seed and chunk coordinates.
 * selectTemplate uses that source to name a template, which is then loaded and placed at the
 * chunk's corner. Because the seed depends only on world seed and chunk position, the same chunk
 * always receives the same template. The remaining overrides report a fixed 256-high column and
 * leave every other stage empty.
 */
package org.lanvino.endless_backrooms.world.level_zero;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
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

public class LevelZeroChunkGenerator extends class_2794 {

  /**
   * The generator keeps no state besides its biome source, so encoding and decoding need only the
   * "biome_source" field passed back into the constructor.
   */
  public static final Codec<LevelZeroChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
    class_1966.field_24713.fieldOf("biome_source").forGetter(gen -> gen.field_12761)
  ).apply(instance, LevelZeroChunkGenerator::new));

  /**
   * selectTemplate draws an index from 0 to count minus 1 and appends index plus 1, so WIDES = 17
   * yields names wide1 through wide17.
   */
  private static final int MANILA_ROOMS = 7;
  private static final int WIDES = 17;
  private static final int NARROWS = 10;

  public LevelZeroChunkGenerator(class_1966 biomeSource) {
    super(biomeSource);
  }

  @Override
  protected Codec<? extends class_2794> method_28506() {
    return CODEC;
  }

  @Override
  public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 accessor, class_2791 chunk) {
    // no noise terrain; chunks are filled from templates instead
    return CompletableFuture.completedFuture(chunk);
  }

  @Override
  public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    generateLevelZeroChunk(region, chunk);
  }

  /**
   * Any missing piece (no biome key, no template name, or no loaded template) returns early and
   * leaves the chunk as it is.
   */
  private void generateLevelZeroChunk(class_3233 region, class_2791 chunk) {
    class_3485 templateManager = region.method_8503().method_27727();

    int chunkX = chunk.method_12004().field_9181;
    int chunkZ = chunk.method_12004().field_9180;
    long worldSeed = region.method_8412();

    // Samples the chunk centre at y 64; chunk (2, -1) samples block (40, 64, -8).
    class_2338 samplePos = new class_2338((chunkX << 4) + 8, 64, (chunkZ << 4) + 8);
    class_5321<class_1959> biomeKey = region.method_23753(samplePos).method_40230().orElse(null);
    if (biomeKey == null) {
      return;
    }

    class_2960 biomeId = biomeKey.method_29177();
    // Mixes chunk coordinates into the seed so each chunk gets its own repeatable sequence; chunk
    // (2, -1) uses worldSeed + 683774 - 1234567.
    class_5819 random = class_5819.method_43049(worldSeed + (long) chunkX * 341887 + (long) chunkZ * 1234567);
    String templatePath = selectTemplate(biomeId, random);
    if (templatePath == null) {
      return;
    }

    class_2960 templateKey = new class_2960("endless_backrooms", templatePath);
    Optional<class_3499> opt = templateManager.method_15094(templateKey);
    if (opt.isEmpty()) {
      return;
    }

    class_3499 template = opt.get();
    // The template's corner sits at the chunk's minimum x and z at y 0; chunk (2, -1) gives (32,
    // 0, -16).
    class_2338 origin = new class_2338(chunkX << 4, 0, chunkZ << 4);

    class_3492 placement = new class_3492().method_15133(false);
    template.method_15172(region, origin, origin, placement, random, 2);
  }

  /**
   * Returns a template path or null, consuming random values in a fixed order so results stay
   * repeatable.
   */
  private String selectTemplate(class_2960 biomeId, class_5819 random) {
    // nextInt(1000) yields 0 to 999, and values 0 to 4 pass. This first draw happens on every call
    // in every biome, so a wide or narrow index always comes from the second value.
    if (random.method_43048(1000) <= 4) {
      // 5 in 1000 chance - manila room
      int index = random.method_43048(MANILA_ROOMS);
      return "manila_room" + (index + 1); // 1-max manila room
    }

    // Only the path is compared, so the biome's namespace plays no part in the choice.
    if (biomeId.method_12832().equals("level_0_wide")) {
      int index = random.method_43048(WIDES);
      return "wide" + (index + 1); // 1-max wide
    }

    if (biomeId.method_12832().equals("level_0_narrow")) {
      int index = random.method_43048(NARROWS);
      return "narrow" + (index + 1); // 1-max narrow
    }

    // fallback
    return null;
  }

  @Override
  public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomes, class_5138 structures, class_2791 chunk, class_2893.class_2894 step) {
    // no-op
  }

  @Override
  public void method_12107(class_3233 region) {
    // no-op
  }

  /**
   * Together with the minimum y of 0 from method_33730, this size sets the length of the column
   * built in method_26261.
   */
  @Override
  public int method_12104() { // world height
    return 256;
  }

  @Override
  public int method_16398() { // sea level
    return 0;
  }

  @Override
  public int method_33730() { // minimum y
    return 0;
  }

  /**
   * Reports 256 for every column and every heightmap type, whatever the template placed there.
   */
  @Override
  public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noiseConfig) {
    return 256;
  }

  @Override
  public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
    // A new Java array holds only null entries, so the column has 256 empty slots starting at y 0.
    return new class_4966(this.method_33730(), new class_2680[this.method_12104()]);
  }

  @Override
  public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    // no-op
  }
}
