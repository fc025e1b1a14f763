// Stand-in for Minecraft's ChunkGenerator (class_2794): fills new chunks. The host runs populateNoise, then
// buildSurface on a chunk region, then populateEntities, when a world's chunk is first needed.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public abstract class class_2794 {
    /** Decodes a generator from a dimension's "generator" JSON by its "type" in the chunk generator registry. */
    public static final Codec<class_2794> CODEC = Codec.STRING.dispatch("type", class_2794::getTypeId,
            type -> class_7923.field_41157.method_10223(new class_2960(type)));

    protected final class_1966 field_12761;

    public class_2794(class_1966 biomeSource) {
        this.field_12761 = biomeSource;
    }

    private String getTypeId() {
        return String.valueOf(class_7923.field_41157.getId(method_28506()));
    }

    public class_1966 getBiomeSource() {
        return field_12761;
    }

    protected abstract Codec<? extends class_2794> method_28506();

    public abstract CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk);

    public abstract void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk);

    public abstract void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep);

    public abstract void method_12107(class_3233 region);

    public abstract int method_12104();

    public abstract int method_16398();

    public abstract int method_33730();

    public abstract int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig);

    public abstract class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig);

    public abstract void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos);

    /** Generates a chunk of the world through the generator's own steps. */
    public void generate(class_3218 world, class_2791 chunk) {
        class_7138 noise = class_7138.INSTANCE;
        class_5138 structures = class_5138.INSTANCE;
        // Runs on the calling thread and skips the biome, structure, feature and light steps of
        // Minecraft's chunk pipeline.
        method_12088(Runnable::run, class_6748.method_39342(), noise, structures, chunk).join();
        chunk.setStatus(class_2806.NOISE);
        class_3233 region = new class_3233(world, chunk);
        method_12110(region, structures, noise, chunk);
        chunk.setStatus(class_2806.SURFACE);
        method_12108(region, world.method_8412(), noise, class_4543.INSTANCE, structures, chunk, class_2893.class_2894.field_12186);
        method_12107(region);
    }
}
