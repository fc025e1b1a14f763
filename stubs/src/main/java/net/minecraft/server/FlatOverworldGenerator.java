// Stand-in for Minecraft's overworld generator: stone up to y 63 under air, all plains.
package net.minecraft.server;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3233;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_7138;
import net.minecraft.class_7923;

public class FlatOverworldGenerator extends class_2794 {
    public static final int SURFACE_Y = 63;

    public FlatOverworldGenerator() {
        super(new class_1966.Fixed(plains()));
    }

    private static net.minecraft.class_6880<class_1959> plains() {
        class_2960 id = new class_2960("plains");
        if (!class_7923.BIOME.containsId(id)) class_2378.method_10230(class_7923.BIOME, id, new class_1959());
        return class_7923.biomeEntry(id);
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return Codec.STRING.xmap(s -> this, g -> "flat");
    }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_2680 stone = class_2246.STONE.method_9564();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = chunk.method_31607(); y <= SURFACE_Y; y++) {
                    chunk.setBlockStateRaw(new class_2338(chunk.method_12004().method_8326() + x, y, chunk.method_12004().method_8328() + z), stone);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * No surface blocks are laid here, where Minecraft's overworld puts grass and dirt in this
     * step.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    /**
     * No caves or ravines are carved in this stub.
     */
    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    /**
     * No mobs spawn with new chunks, unlike the animals Minecraft places on generation.
     */
    @Override
    public void method_12107(class_3233 region) {
    }

    @Override
    public int method_12104() {
        return 384;
    }

    @Override
    public int method_16398() {
        return SURFACE_Y;
    }

    @Override
    public int method_33730() {
        return -64;
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return SURFACE_Y + 1;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        // The column holds no block states, though generated chunks are stone up to y 63.
        return new class_4966(-64, new class_2680[0]);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
