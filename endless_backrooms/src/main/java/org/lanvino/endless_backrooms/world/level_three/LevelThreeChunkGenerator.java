package org.lanvino.endless_backrooms.world.level_three;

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

/**
 * Chunk generator for LEVEL_3.
 * <p>
 * Does not use noise, carvers, or jigsaw. It places a pre-built {@code .nbt} structure template
 * into each chunk. Every 2×2 chunk area is a "unit" whose door mask selects one template layout,
 * with each of its 4 chunks taking one corner (0-3).
 */
public class LevelThreeChunkGenerator extends class_2794 {
    private static final Logger LOGGER = LoggerFactory.getLogger("endless_backrooms");

    public static final Codec<LevelThreeChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_1966.field_24713.fieldOf("biome_source").forGetter(generator -> generator.field_12761)
            ).apply(instance, LevelThreeChunkGenerator::new));
	/**
	 * Templates are placed with their origin at this Y; entity positions below are shifted
	 * relative to it as well.
	 */
	private static final int generationHeight = 96;
    /**
     * Percent chance (0-99 compared against it) that an edge not opened by the parent rule gets an
     * extra door, which creates loops.
     */
    private static final int LOOP_CHANCE = 30;

    public LevelThreeChunkGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    /**
     * Number of template variants per door bitmask.
     */
    private static final int[] VARIANTS_PER_MASK = new int[16];

    static {
        // Indexed by the 4-bit door mask built in generateChunk, bit i meaning direction i of
        // DX/DZ. Each count must match the number of template files per mask, since variants
        // 0..n-1 are requested by name.
        VARIANTS_PER_MASK[0b0000] = 1;
        VARIANTS_PER_MASK[0b0001] = 9;
        VARIANTS_PER_MASK[0b0010] = 9;
        VARIANTS_PER_MASK[0b0011] = 9;
        VARIANTS_PER_MASK[0b0100] = 5;
        VARIANTS_PER_MASK[0b0101] = 9;
        VARIANTS_PER_MASK[0b0110] = 5;
        VARIANTS_PER_MASK[0b0111] = 7;
        VARIANTS_PER_MASK[0b1000] = 9;
        VARIANTS_PER_MASK[0b1001] = 5;
        VARIANTS_PER_MASK[0b1010] = 5;
        VARIANTS_PER_MASK[0b1011] = 9;
        VARIANTS_PER_MASK[0b1100] = 5;
        VARIANTS_PER_MASK[0b1101] = 7;
        VARIANTS_PER_MASK[0b1110] = 7;
        VARIANTS_PER_MASK[0b1111] = 4;
    }

    // =======================================================================
    //  Unit maze (priority-based spanning forest plus random extra doors;
    //  small connected components are closed off)
    // =======================================================================

    /**
     * Components with at most this many units count as small and get no doors.
     */
    private static final int MAX_CHUNKS_PER_SMALL_COMPONENT = 10;

    /** -z, +z, +x, -x offsets. */
    private static final int[] DX = {0, 0, 1, -1};
    /**
     * Index pairs 0/1 and 2/3 are opposite directions, so i ^ 1 is always the reverse of direction
     * i; computeRawDoors and isInSmallComponent depend on this ordering.
     */
    private static final int[] DZ = {-1, 1, 0, 0};

    /**
     * Hash used as the priority of a unit. Smaller = more likely to be a "parent".
     */
    private static long priority(long seed, int cx, int cz) {
        // Pure function of seed and coordinates, so every chunk of every unit computes the same
        // priority without shared state; overflow in the long multiplications is intended
        // wrapping.
        long h = seed;
        h = h * 6364136223846793005L + cx;
        h = h * 6364136223846793005L + cz;
        h ^= h >> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >> 33;
        h *= 0xC4CEB9FE1A85EC53L;
        h ^= h >> 33;
        return h;
    }

    /**
     * Canonical hash of the edge between two neighboring units.
     * <p>
     * Both endpoints are sorted, thus the value is consistent regardless of who initiated the check.
     */
    private static long canonicalEdgeHash(long seed, int cx1, int cz1, int cx2, int cz2) {
        // Sorting the endpoints makes the hash symmetric: (0,0)-(1,0) and (1,0)-(0,0) hash the
        // same, so both units agree on whether the loop door is open.
        int minX = Math.min(cx1, cx2);
        int maxX = Math.max(cx1, cx2);
        int minZ = Math.min(cz1, cz2);
        int maxZ = Math.max(cz1, cz2);
        long h = seed;
        h = h * 6364136223846793005L + minX;
        h = h * 6364136223846793005L + minZ;
        h = h * 6364136223846793005L + maxX;
        h = h * 6364136223846793005L + maxZ;
        h ^= h >> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >> 33;
        h *= 0xC4CEB9FE1A85EC53L;
        h ^= h >> 33;
        return h;
    }

    /**
     * Direction (0..3) of the neighbor with the lowest priority below the unit's own priority,
     * which is the "parent" of [cx, cz]; -1 if no neighbor has a lower priority.
     */
    private static int findParent(long seed, int cx, int cz) {
        long myPrio = priority(seed, cx, cz);
        int bestDir = -1;
        long bestPrio = Long.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            int nx = cx + DX[i];
            int nz = cz + DZ[i];
            long np = priority(seed, nx, nz);
            // Only strictly lower priorities qualify, so parent links always point downhill and
            // cannot form a cycle; a unit that is a local minimum gets -1.
            if (np < myPrio && np < bestPrio) {
                bestPrio = np;
                bestDir = i;
            }
        }
        return bestDir;
    }

    /**
     * Computes the initial open doors of a unit.
     * <p>
     * Mutual parent-child: if one of the two neighboring units considers the other their parent, the door is open.
     * Other edges are opened with a {@value #LOOP_CHANCE}% chance.
     * <p>
     * This is a local action; does not respect restriction of maximum number of elements per component — that will be applied later.
     */
    private static boolean[] computeRawDoors(long seed, int cx, int cz) {
        boolean[] doors = new boolean[4];
        int parent = findParent(seed, cx, cz);
        if (parent >= 0) doors[parent] = true;

        for (int i = 0; i < 4; i++) {
            int nx = cx + DX[i];
            int nz = cz + DZ[i];
            int np = findParent(seed, nx, nz);
            // The neighbor's parent direction i ^ 1 points back at this unit, so opening side i
            // here keeps the door consistent on both sides of the edge.
            if (np == (i ^ 1)) {
                doors[i] = true;
            }
        }
        for (int i = 0; i < 4; i++) {
            if (!doors[i]) {
                int nx = cx + DX[i];
                int nz = cz + DZ[i];
                // floorMod keeps the result in 0..99 even for a negative hash, unlike %.
                if (Math.floorMod(canonicalEdgeHash(seed, cx, cz, nx, nz), 100) < LOOP_CHANCE) {
                    doors[i] = true;
                }
            }
        }

        return doors;
    }

    /**
     * BFS on the mutual raw-door graph.
     * <p>
     * If the component connected to (cx, cz) has more than {@value #MAX_CHUNKS_PER_SMALL_COMPONENT} units, we stop and return false.
     */
    private static boolean isInSmallComponent(long seed, int startCX, int startCZ) {
        // Each unit costs two computeRawDoors calls per open side, and each of those calls
        // findParent five times, so the search is kept small by the cap below.
        Set<Long> visited = new HashSet<>();
        Deque<long[]> queue = new ArrayDeque<>();

        // Packs both ints into one long; the mask stops a negative cz from sign-extending into the
        // high 32 bits where cx is stored.
        long startKey = ((long) startCX << 32) | (startCZ & 0xFFFFFFFFL);
        visited.add(startKey);
        queue.add(new long[]{startCX, startCZ});

        while (!queue.isEmpty()) {
            long[] cur = queue.poll();
            int cx = (int) cur[0];
            int cz = (int) cur[1];
            boolean[] doors = computeRawDoors(seed, cx, cz);
            for (int i = 0; i < 4; i++) {
                if (!doors[i]) continue;
                int nx = cx + DX[i];
                int nz = cz + DZ[i];
                // Mutual: the neighbor also marks its side (i^1) as open.
                boolean[] nDoors = computeRawDoors(seed, nx, nz);
                // An edge counts only if both units open it. Raw doors are symmetric by
                // construction, so this is a consistency guard.
                if (!nDoors[i ^ 1]) continue;
                long nKey = ((long) nx << 32) | (nz & 0xFFFFFFFFL);
                if (visited.contains(nKey)) continue;
                // Checked before adding, so at most MAX_CHUNKS_PER_SMALL_COMPONENT units are
                // visited; reaching an eleventh unit classifies the component as large.
                if (visited.size() >= MAX_CHUNKS_PER_SMALL_COMPONENT) {
                    return false;
                }
                visited.add(nKey);
                queue.add(new long[]{nx, nz});
            }
        }
        return true;
    }


    /**
     * Final doors of a unit: units in small components get none, and a unit left with no door
     * opens one toward its lowest-priority neighbor.
     */
    private static boolean[] getDoors(long seed, int cx, int cz) {
        // A closed-off small component gets mask 0 (the single variant in VARIANTS_PER_MASK). The
        // fallback below is skipped for it.
        if (isInSmallComponent(seed, cx, cz)) {
            return new boolean[4];
        }
        boolean[] doors = computeRawDoors(seed, cx, cz);
        // Check whether the unit has any open door at all.
        boolean any = false;
        for (boolean d : doors) {
            if (d) {
                any = true;
                break;
            }
        }
        // A doorless unit is always in a one-unit, and therefore small, component, so with the
        // current cap this branch is not expected to run; it matters only if the cap becomes 0.
        if (!any) {
            // Find neighbor with the lowest priority and open this side.
            long bestPrio = Long.MAX_VALUE;
            // This door is opened on this side only; the neighbor's mask is computed separately
            // and need not include it.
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

    /**
     * Picks a variant for the mask and returns the path of the template Identifier.
     * <p>
     * Variant is a deterministic function of world seed and unit coordinates; it does not depend on the order or thread.
     */
    private static String selectTemplate(long seed, int mask, int unitX, int unitZ, int corner) {
        // The mask must be in 0..15; a count of 0 would make floorMod throw, so every mask in use
        // needs a positive entry.
        int variants = VARIANTS_PER_MASK[mask];
        int variant = 0;
        if (variants > 1) {
            // XORing in a constant separates this hash from priority(), which uses the same seed
            // and coordinates. Variant depends only on the unit, so all four corners pick the same
            // layout.
            long h = seed ^ 0x9E3779B97F4A7C15L;
            h = h * 6364136223846793005L + unitX;
            h = h * 6364136223846793005L + unitZ;
            h ^= h >> 33;
            h *= 0xFF51AFD7ED558CCDL;
            h ^= h >> 33;
            variant = Math.floorMod(h, variants);
        }
        // Example: mask 5, variant 3, corner 2 gives "level_three_5_v3_2".
        return "level_three_" + mask + "_v" + variant + "_" + corner;
    }

	@Override
	protected Codec<? extends class_2794> method_28506() {
		return CODEC;
	}

	/**
	 * Returning the chunk unchanged leaves all terrain to method_12110.
	 */
	@Override
	public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 accessor, class_2791 chunk) {
        // No noise; the chunk is left as it is.
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Places the level template into the chunk.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
        generateChunk(region, chunk);
    }

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 sampler, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 step) {}


    private void generateChunk(class_3233 region, class_2791 chunk){
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;
        // Sample the biome at the center of the chunk at height 64.

        class_2338 samplePos = new class_2338((chunkX << 4) + 8, 64, (chunkZ << 4) + 8);
        // The biome is read at a single point, so a chunk straddling a biome border follows
        // whichever biome is at its center.
        class_5321<class_1959> biomeKey = region.method_23753(samplePos).method_40230().orElse(null);
        // If the biome has no key, do nothing.
        if (biomeKey == null) {
            LOGGER.warn("[L3Gen] biomeKey is null at chunk ({}, {})", chunkX, chunkZ);
            return;
        }

        // Place a template only in biomes whose path is level_3.
        if (!biomeKey.method_29177().method_12832().equals("level_3")) {
            return;
        }

        try {
            class_3485 templateManager = region.method_8503().method_27727();
            long worldSeed = region.method_8412();

            // Chunk to unit mapping (2x2 chunks per unit).
            int unitX = Math.floorDiv(chunkX, 2);
            int unitZ = Math.floorDiv(chunkZ, 2);
            // Bit 1 is x parity, bit 0 is z parity: chunk (3, 4) is unit (1, 2), corner 2.
            // floorDiv and & 1 also map negative chunks correctly, e.g. chunk -1 goes to unit -1,
            // corner bit 1.
            int corner = (chunkZ & 1) | (((chunkX & 1) << 1));

            // Build the mask from the unit's doors, using the world seed.
            boolean[] doors = getDoors(worldSeed, unitX, unitZ);
            int mask = 0;
            for (int i = 0; i < 4; i++) {
                // Bit i corresponds to direction i in DX/DZ; for example, doors at -z and +x give
                // mask 0b0101 = 5.
                if (doors[i]) mask |= (1 << i);
            }

            String templatePath = selectTemplate(worldSeed, mask, unitX, unitZ, corner);

            // Look up the template "endless_backrooms:templatePath".
            class_2960 templateId = new class_2960("endless_backrooms", templatePath);
            Optional<class_3499> opt = templateManager.method_15094(templateId);
			if (opt.isEmpty()) {
                LOGGER.error("[L3Gen] Missing template: {} for chunk ({}, {}), unit=({}, {}), mask={}, corner={}",
                        templatePath, chunkX, chunkZ, unitX, unitZ, mask, corner);
                return;
            }
            // Random seeded from the world seed and unit coordinates.
            class_5819 random = class_5819.method_43049(worldSeed + unitX * 341887L + unitZ * 1234567L);
            class_3499 template = opt.get();
            class_2338 origin = new class_2338(chunkX << 4, generationHeight, chunkZ << 4);
            class_3492 placement = new class_3492().method_15133(true);

            // Place the template's blocks with update flag 2.
			template.method_15172(region, origin, origin, placement, random, 2);

            // --- Copying regular Minecraft entities (mobs, item frames, armor stands, etc.) from NBT.
            List<class_3499.class_3502> entities = ((StructureTemplateAccessor) template).getEntities();
            if (!entities.isEmpty()) {
                class_3218 serverWorld = region.method_8410();
                List<class_2487> pending = new ArrayList<>();
                for (class_3499.class_3502 entityInfo : entities) {
                    class_2487 entityNbt = entityInfo.field_15598.method_10553();
                    // Shift the stored position so the entity lands at origin plus its block position in the template.
                    class_2499 oldPosList = entityNbt.method_10554("Pos", 6);
                    double oldX = oldPosList.method_10611(0);
                    double oldY = oldPosList.method_10611(1);
                    double oldZ = oldPosList.method_10611(2);
					// Uses whole-block offsets so the fractional part of the stored position is
					// kept; e.g. oldX 2.5, block x 2, origin x 160 gives offsetX 160 and a new x
					// of 162.5.
					int offsetX = origin.method_10263() + entityInfo.field_15600.method_10263() - (int)Math.floor(oldX);
					int offsetY = origin.method_10264() + entityInfo.field_15600.method_10264() - (int)Math.floor(oldY);
					int offsetZ = origin.method_10260() + entityInfo.field_15600.method_10260() - (int)Math.floor(oldZ);

                    class_2499 newPosList = new class_2499();
                    newPosList.add(class_2489.method_23241(oldX + offsetX));
                    newPosList.add(class_2489.method_23241(oldY + offsetY));
                    newPosList.add(class_2489.method_23241(oldZ + offsetZ));
                    entityNbt.method_10566("Pos", newPosList);

                    // Shift the stored F and S positions by the same offset.
                    class_2487 posCompound = entityNbt.method_10562("Positions");
                    // Entities without a "Positions" compound skip this, so only their "Pos" is
                    // moved.
                    if (!posCompound.method_33133()) {
                        posCompound.method_10569("FX", posCompound.method_10550("FX") + offsetX);
                        posCompound.method_10569("FY", posCompound.method_10550("FY") + offsetY);
                        posCompound.method_10569("FZ", posCompound.method_10550("FZ") + offsetZ);
                        posCompound.method_10569("SX", posCompound.method_10550("SX") + offsetX);
                        posCompound.method_10569("SY", posCompound.method_10550("SY") + offsetY);
                        posCompound.method_10569("SZ", posCompound.method_10550("SZ") + offsetZ);

                        entityNbt.method_10566("Positions", posCompound);

                    }

                    // Drop the UUID so each copy gets a new one.
                    entityNbt.method_10551("UUID");
                    pending.add(entityNbt);
                }
                // Create the entities later on the main server thread.
                serverWorld.method_8503().execute(() -> {
                    for (class_2487 nbt : pending) {
						class_1299.method_5892(nbt, serverWorld).ifPresent(serverWorld::method_8649);
                    }
                });

            }
        } catch (Throwable t) {
            // Catching Throwable keeps a failing template from stopping chunk generation; the
            // chunk is left as it was.
            LOGGER.error("[L3Gen] Failed to generate chunk ({}, {})", chunkX, chunkZ, t);
        }
    }

    @Override
	public void method_12107(class_3233 world) {
        // No natural mob spawning.
	}

    @Override
	public int method_12104() {
        // Returned as world height and as the height for every column, matching method_26261's
        // column size.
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
	public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return 256;
    }

    @Override
	public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
		// Empty column of method_12104() null states starting at minimum Y 0.
		return new class_4966(method_33730(), new class_2680[method_12104()]);
    }

    @Override
	public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
