// Stand-in for Minecraft's BiomeSource (class_1966): which biome is where, decoded from a dimension's
// "biome_source" JSON: "minecraft:fixed" (one biome) or "minecraft:checkerboard" (biomes in squares).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Map;

public abstract class class_1966 {
    private static final Codec<class_6880<class_1959>> BIOME = Codec.STRING.xmap(
            id -> class_7923.biomeEntry(new class_2960(id)), entry -> entry.method_40230().get().method_29177().toString());

    private static final Map<String, Codec<? extends class_1966>> TYPES = Map.of(
            "minecraft:fixed", RecordCodecBuilder.<Fixed>create(instance -> instance.group(
                    BIOME.fieldOf("biome").forGetter((Fixed s) -> s.biome)
            ).apply(instance, Fixed::new)),
            "minecraft:checkerboard", RecordCodecBuilder.<Checkerboard>create(instance -> instance.group(
                    BIOME.listOf().fieldOf("biomes").forGetter((Checkerboard s) -> s.biomes),
                    Codec.INT.optionalFieldOf("scale", 2).forGetter((Checkerboard s) -> s.scale)
            ).apply(instance, Checkerboard::new)));

    public static final Codec<class_1966> field_24713 = Codec.STRING.dispatch("type", s -> s.type,
            type -> TYPES.get(type));

    private final String type;

    protected class_1966(String type) {
        this.type = type;
    }

    /** The biome at quarter-block coordinates (block coordinates divided by 4). */
    public abstract class_6880<class_1959> getBiome(int x, int y, int z);

    public static DataResult<class_1966> decode(com.google.gson.JsonElement json) {
        return field_24713.parse(json);
    }

    public static final class Fixed extends class_1966 {
        private final class_6880<class_1959> biome;

        public Fixed(class_6880<class_1959> biome) {
            super("minecraft:fixed");
            this.biome = biome;
        }

        @Override
        public class_6880<class_1959> getBiome(int x, int y, int z) {
            return biome;
        }
    }

    /** Squares of 2^(scale+2) blocks, taking the biomes in turn. */
    public static final class Checkerboard extends class_1966 {
        private final List<class_6880<class_1959>> biomes;
        private final int scale;

        public Checkerboard(List<class_6880<class_1959>> biomes, int scale) {
            super("minecraft:checkerboard");
            this.biomes = List.copyOf(biomes);
            this.scale = scale;
        }

        @Override
        public class_6880<class_1959> getBiome(int x, int y, int z) {
            int n = biomes.size();
            // Minecraft shifts by scale + 2 here, making squares of 2^(scale+4) blocks; this stub
            // shifts by scale alone, so its squares are 2^(scale+2) blocks, a quarter as wide.
            return biomes.get(Math.floorMod((x >> scale) + (z >> scale), n));
        }
    }
}
