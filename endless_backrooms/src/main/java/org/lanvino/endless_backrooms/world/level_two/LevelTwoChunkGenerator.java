/*
 * Builds each chunk from room templates; method_12088 leaves the chunk untouched and method_12110
 * does the work, but only where the sampled biome path is "level_2". Doors come from a seed-driven
 * forest. priority ranks chunks, and findParent links a chunk to a lower neighbour.
 * computeRawDoors opens parent and child edges plus hashed extra edges, and getDoors seals chunks
 * whose connected group is small. generateChunk turns the four doors into a mask, picks a template
 * name with selectTemplate, and places it with two base layers. It then queues the template's
 * entities for the server thread. Every choice depends only on the world seed and chunk
 * coordinates, so chunks can be generated alone and in any order.
 */
package org.lanvino.endless_backrooms.world.level_two;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_1299;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.lanvino.endless_backrooms.mixin.StructureTemplateAccessor;

public class LevelTwoChunkGenerator extends class_2794 {

    private static final Logger LOGGER = LoggerFactory.getLogger("endless_backrooms");

    /**
     * Only the biome source is serialised, under "biome_source", and decoding passes it straight
     * to the constructor, so the generator keeps no other per-instance state.
     */
    public static final Codec<LevelTwoChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_1966.field_24713.fieldOf("biome_source").forGetter(gen -> gen.field_12761)
            ).apply(instance, LevelTwoChunkGenerator::new)
    );

    /**
     * Block y of the room template's corner; the base layers go one below it (95) and six above it
     * (102).
     */
    private static final int generationHeight = 96;
    /**
     * Percent chance that an edge not already in the tree gets a door; it is compared against
     * floorMod(hash, 100), which is 0..99.
     */
    private static final int LOOP_CHANCE = 30;

    public LevelTwoChunkGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    // Number of template variants available for each door mask
    private static final int[] VARIANTS_PER_MASK;

    static {
        // The index is the 4-bit door mask, with bit i set when doors[i] is open. A count of 1
        // means the plain name with no _v suffix, as for mask 0. Example: mask 5 (doors 0 and 2)
        // has 3 variants, level_two_5_v0 to level_two_5_v2.
        VARIANTS_PER_MASK = new int[16];
        VARIANTS_PER_MASK[0] = 1;
        VARIANTS_PER_MASK[1] = 10;
        VARIANTS_PER_MASK[2] = 10;
        VARIANTS_PER_MASK[3] = 5;
        VARIANTS_PER_MASK[4] = 10;
        VARIANTS_PER_MASK[5] = 3;
        VARIANTS_PER_MASK[6] = 3;
        VARIANTS_PER_MASK[7] = 7;
        VARIANTS_PER_MASK[8] = 10;
        VARIANTS_PER_MASK[9] = 3;
        VARIANTS_PER_MASK[10] = 3;
        VARIANTS_PER_MASK[11] = 7;
        VARIANTS_PER_MASK[12] = 5;
        VARIANTS_PER_MASK[13] = 7;
        VARIANTS_PER_MASK[14] = 8;
        VARIANTS_PER_MASK[15] = 14;
    }

    /**
     * Connected groups of this many chunks or fewer get no doors from getDoors; reaching an 11th
     * chunk marks a group as large.
     */
    private static final int MAX_CHUNKS_PER_SMALL_COMPONENT = 10;
    // Direction offsets; index i and i ^ 1 are opposite directions
    private static final int[] DX = {0, 0, 1, -1};
    /**
     * Index 0 steps to z-1, 1 to z+1, 2 to x+1 and 3 to x-1, which also fixes the mask bits: bit 0
     * is the z-1 door and bit 3 is the x-1 door.
     */
    private static final int[] DZ = {-1, 1, 0, 0};

    // Deterministic per-chunk hash used to build a spanning tree of chunks
    private static long priority(long seed, int cx, int cz) {
        // The seed and both coordinates are folded in by multiply-add before the mixing steps, so
        // swapping cx and cz gives a different value.
        long h = seed;
        h = h * 6364136223846793005L + cx;
        h = h * 6364136223846793005L + cz;
        h ^= (h >> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >> 33);
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= (h >> 33);
        return h;
    }

    // Hash of the edge between two chunks, independent of argument order
    private static long canonicalEdgeHash(long seed, int cx1, int cz1, int cx2, int cz2) {
        // Sorting each axis makes (3,5)-(4,5) and (4,5)-(3,5) hash the same tuple (3,5,4,5), so
        // both chunks on an edge agree on whether it gets an extra door.
        int minX = Math.min(cx1, cx2), maxX = Math.max(cx1, cx2);
        int minZ = Math.min(cz1, cz2), maxZ = Math.max(cz1, cz2);
        long h = seed;
        h = h * 6364136223846793005L + minX;
        h = h * 6364136223846793005L + minZ;
        h = h * 6364136223846793005L + maxX;
        h = h * 6364136223846793005L + maxZ;
        h ^= (h >> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >> 33);
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= (h >> 33);
        return h;
    }

    // Direction to the lowest-priority neighbour below this chunk's priority, or -1 if none
    private static int findParent(long seed, int cx, int cz) {
        // Only strictly lower neighbours qualify, so each parent step lowers priority and
        // following parents never loops. A chunk with no lower neighbour returns -1 and is a tree
        // root. Example: own priority 10 with neighbours 4, 7, 12 and 15 gives the direction of
        // the neighbour with 4.
        long myPrio = priority(seed, cx, cz);
        int bestDir = -1;
        long bestPrio = Long.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            int nx = cx + DX[i], nz = cz + DZ[i];
            long np = priority(seed, nx, nz);
            if (np < myPrio && np < bestPrio) {
                bestPrio = np;
                bestDir = i;
            }
        }
        return bestDir;
    }

    private static boolean[] computeRawDoors(long seed, int cx, int cz) {
        boolean[] doors = new boolean[4];

        // This matches the child doors opened below: when A's parent is B, B's child check sees A
        // pointing back, so both sides of a tree edge open.
        int parent = findParent(seed, cx, cz);
        if (parent >= 0) doors[parent] = true;

        // Open doors towards neighbours that chose this chunk as their parent
        for (int i = 0; i < 4; i++) {
            int nx = cx + DX[i], nz = cz + DZ[i];
            int np = findParent(seed, nx, nz);
            // np is the neighbour's parent direction, and i ^ 1 means it points back at this
            // chunk.
            if (np == (i ^ 1)) doors[i] = true;
        }

        // Randomly add extra doors to create loops
        for (int i = 0; i < 4; i++) {
            // Only closed sides are tried, and both chunks share the edge hash, so an extra door
            // opens on both sides or neither. About LOOP_CHANCE percent of the remaining edges
            // open, which adds cycles to the trees.
            if (!doors[i]) {
                int nx = cx + DX[i], nz = cz + DZ[i];
                long h = canonicalEdgeHash(seed, cx, cz, nx, nz);
                if (Math.floorMod(h, 100) < LOOP_CHANCE) {
                    doors[i] = true;
                }
            }
        }

        return doors;
    }

    // Flood fills connected chunks; true if the component stays within the size limit
    private static boolean isInSmallComponent(long seed, int startCX, int startCZ) {
        Set<Long> visited = new HashSet<>();
        Deque<long[]> queue = new ArrayDeque<>();

        // Packs x into the high 32 bits and z into the low 32; the mask stops a negative z such as
        // -1 from sign-extending over the x half.
        long startKey = ((long) startCX << 32) | (startCZ & 0xFFFFFFFFL);
        visited.add(startKey);
        queue.add(new long[]{startCX, startCZ});

        while (!queue.isEmpty()) {
            long[] cur = queue.poll();
            int cx = (int) cur[0], cz = (int) cur[1];

            // Each visit recomputes doors, costing about 25 priority hashes plus the same again
            // for each open neighbour; the size cap keeps this bounded.
            boolean[] doors = computeRawDoors(seed, cx, cz);
            for (int i = 0; i < 4; i++) {
                if (!doors[i]) continue;
                int nx = cx + DX[i], nz = cz + DZ[i];

                boolean[] nDoors = computeRawDoors(seed, nx, nz);
                // An edge counts only when the neighbour also has the matching door open.
                if (!nDoors[i ^ 1]) continue;

                long nKey = ((long) nx << 32) | (nz & 0xFFFFFFFFL);
                if (visited.contains(nKey)) continue;

                // The check runs before adding, so finding a new chunk while 10 are already
                // visited returns false. Groups of 1 to 10 chunks run to completion and return
                // true, and every chunk in one group reaches the same answer.
                if (visited.size() >= MAX_CHUNKS_PER_SMALL_COMPONENT) return false;

                visited.add(nKey);
                queue.add(new long[]{nx, nz});
            }
        }

        return true;
    }

    private static boolean[] getDoors(long seed, int cx, int cz) {
        // A small group is sealed: each of its chunks gets mask 0 and so the single level_two_0
        // template.
        if (isInSmallComponent(seed, cx, cz)) {
            return new boolean[4];
        }

        boolean[] doors = computeRawDoors(seed, cx, cz);

        boolean any = false;
        for (int i = 0; i < 4; i++) {
            if (doors[i]) { any = true; break; }
        }

        if (!any) {
            long bestPrio = Long.MAX_VALUE;
            int bestI = 0;
            for (int i = 0; i < 4; i++) {
                long np = priority(seed, cx + DX[i], cz + DZ[i]);
                if (np < bestPrio) {
                    bestPrio = np;
                    bestI = i;
                }
            }
            doors[bestI] = true;
        }

        return doors;
    }

    private static String selectTemplate(long seed, int mask, int cx, int cz) {
        int variants = VARIANTS_PER_MASK[mask];
        if (variants <= 1) {
            return "level_two_" + mask;
        }

        // Mixing a constant into the seed first keeps this hash from being the same value as
        // priority for the same chunk.
        long h = seed ^ 0x9e3779b97f4a7c15L;
        h = h * 6364136223846793005L + cx;
        h = h * 6364136223846793005L + cz;
        h ^= (h >> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >> 33);
        // floorMod keeps the index in 0..variants-1 even for negative hashes; for example, with 3
        // variants a hash of -4 gives variant 2.
        int variant = (int) Math.floorMod(h, (long) variants);
        return "level_two_" + mask + "_v" + variant;
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 accessor, class_2791 chunk) {
        // Returns the chunk as given; all blocks come from generateChunk.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
        this.generateChunk(region, chunk);
    }

    private void generateChunk(class_3233 region, class_2791 chunk) {
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;

        // The biome is sampled at the chunk's centre column, y 64. For chunk (2,-1) that is x 40,
        // z -8. An absent key is logged, and the chunk gets no blocks.
        class_2338 samplePos = new class_2338((chunkX << 4) + 8, 64, (chunkZ << 4) + 8);
        class_5321<class_1959> biomeKey = region.method_23753(samplePos).method_40230().orElse(null);

        if (biomeKey == null) {
            LOGGER.warn("[L2Gen] biomeKey is null at chunk ({}, {})", chunkX, chunkZ);
            return;
        }

        // Only the path is compared, so a biome named level_2 in any namespace matches.
        if (!biomeKey.method_29177().method_12832().equals("level_2")) {
            return;
        }

        try {
            class_3485 templateManager = region.method_8503().method_27727();
            long worldSeed = region.method_8412();

            // Bit i of mask is set when doors[i] is open; for example, doors at z-1 and x+1 give 1
            // | 4 = 5.
            boolean[] doors = getDoors(worldSeed, chunkX, chunkZ);
            int mask = 0;
            for (int i = 0; i < 4; i++) {
                if (doors[i]) mask |= (1 << i);
            }

            String templatePath = selectTemplate(worldSeed, mask, chunkX, chunkZ);
            class_2960 templateId = new class_2960("endless_backrooms", templatePath);
            Optional<class_3499> opt = templateManager.method_15094(templateId);

            // A missing room template ends generation here, so the chunk gets no base layers
            // either.
            if (opt.isEmpty()) {
                LOGGER.error("[L2Gen] Missing template: {} for chunk ({}, {}), mask={}", templatePath, chunkX, chunkZ, mask);
                return;
            }

            // Seeded from the world seed and chunk coordinates, so the same chunk in the same
            // world gets the same sequence; the three placements draw from it in this order.
            class_5819 random = class_5819.method_43049(worldSeed + chunkX * 341887L + chunkZ * 1234567L);

            class_3499 template = opt.get();
            // Every template is anchored at the chunk's corner block (x*16, 96, z*16).
            class_2338 origin = new class_2338(chunkX << 4, generationHeight, chunkZ << 4);
            class_3492 placement = new class_3492().method_15133(true);

            template.method_15172(region, origin, origin, placement, random, 2);

            // The same base template is placed at y 95 under the room and again at y 102 above it.
            class_2960 baseId = new class_2960("endless_backrooms", "level_two_base");
            Optional<class_3499> baseOpt = templateManager.method_15094(baseId);

            if (baseOpt.isEmpty()) {
                LOGGER.error("[L2Gen] Missing template: level_two_base for chunk ({}, {})", chunkX, chunkZ);
            } else {
                class_2338 baseOrigin = new class_2338(chunkX << 4, generationHeight - 1, chunkZ << 4);
                baseOpt.get().method_15172(region, baseOrigin, baseOrigin,
                        new class_3492().method_15133(true), random, 2);
            }

            class_2960 topBaseId = new class_2960("endless_backrooms", "level_two_base");
            Optional<class_3499> topBaseOpt = templateManager.method_15094(topBaseId);

            if (topBaseOpt.isEmpty()) {
                LOGGER.error("[L2Gen] Missing template: level_two_base for chunk ({}, {})", chunkX, chunkZ);
            } else {
                class_2338 topBaseOrigin = new class_2338(chunkX << 4, generationHeight + 6, chunkZ << 4);
                topBaseOpt.get().method_15172(region, topBaseOrigin, topBaseOrigin,
                        new class_3492().method_15133(true), random, 2);
            }

            // Template entities are respawned later on the server thread at their placed positions
            List<class_3499.class_3502> entities = ((StructureTemplateAccessor) template).getEntities();
            // Only the room template's entity list is read here.
            if (!entities.isEmpty()) {
                class_3218 serverWorld = region.method_8410();

                List<class_2487> pending = new ArrayList<>();
                for (class_3499.class_3502 entityInfo : entities) {
                    class_2487 entityNbt = entityInfo.field_15598.method_10553();

                    class_2499 oldPosList = entityNbt.method_10554("Pos", 6);
                    double oldX = oldPosList.method_10611(0);
                    double oldY = oldPosList.method_10611(1);
                    double oldZ = oldPosList.method_10611(2);

                    // The offset moves each entity into the world while keeping its fraction:
                    // origin plus block position minus floor(old). Example: origin x 160, block x
                    // 3 and stored x 2.5 give offset 161 and a new x of 163.5.
                    int offsetX = origin.method_10263() + entityInfo.field_15600.method_10263() - (int) Math.floor(oldX);
                    int offsetY = origin.method_10264() + entityInfo.field_15600.method_10264() - (int) Math.floor(oldY);
                    int offsetZ = origin.method_10260() + entityInfo.field_15600.method_10260() - (int) Math.floor(oldZ);

                    class_2499 newPosList = new class_2499();
                    newPosList.add(class_2489.method_23241(oldX + offsetX));
                    newPosList.add(class_2489.method_23241(oldY + offsetY));
                    newPosList.add(class_2489.method_23241(oldZ + offsetZ));
                    entityNbt.method_10566("Pos", newPosList);

                    // When this compound is non-empty, the same integer offsets shift its six
                    // FX..SZ ints so they stay in line with the moved Pos.
                    class_2487 posCompound = entityNbt.method_10562("Positions");
                    if (!posCompound.method_33133()) {
                        posCompound.method_10569("FX", posCompound.method_10550("FX") + offsetX);
                        posCompound.method_10569("FY", posCompound.method_10550("FY") + offsetY);
                        posCompound.method_10569("FZ", posCompound.method_10550("FZ") + offsetZ);
                        posCompound.method_10569("SX", posCompound.method_10550("SX") + offsetX);
                        posCompound.method_10569("SY", posCompound.method_10550("SY") + offsetY);
                        posCompound.method_10569("SZ", posCompound.method_10550("SZ") + offsetZ);
                        entityNbt.method_10566("Positions", posCompound);
                    }

                    // The stored UUID is dropped so chunks placing the same template do not each
                    // carry that one id.
                    entityNbt.method_10551("UUID");
                    pending.add(entityNbt);
                }

                // All entity data is prepared first and handed over as a single task.
                serverWorld.method_8503().execute(() -> {
                    for (class_2487 nbt : pending) {
                        // Entries that build nothing are skipped without a log.
                        class_1299.method_5892(nbt, serverWorld).ifPresent(serverWorld::method_8649);
                    }
                });
            }

        } catch (Throwable t) {
            // Catching Throwable keeps one failing chunk from stopping generation; whatever was
            // placed before the failure stays.
            LOGGER.error("[L2Gen] Failed to generate chunk ({}, {})", chunkX, chunkZ, t);
        }
    }

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeSampler, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 step) {}

    @Override
    public void method_12107(class_3233 region) {}

    /**
     * These fixed values also size the sample in method_26261: 256 entries starting at
     * method_33730's 0.
     */
    @Override
    public int method_12104() { return 256; }

    @Override
    public int method_16398() { return 0; }

    @Override
    public int method_33730() { return 0; }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 nc) {
        // Every column reports 256, whatever the templates placed.
        return 256;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 nc) {
        // The array holds 256 null entries, so a sampled column carries no block states.
        return new class_4966(method_33730(), new class_2680[method_12104()]);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {}
}
