/*
 * Checks the creative tab order and the terrain that the four levels generate. Every test but the
 * tab one runs inside withTemplates, which swaps the mod's structure files for synthetic ones.
 * Each of those holds a single marker block, or a few, whose block and position encode the
 * template's family, number or variant. A TestServer is then built with a fixed seed, and either a
 * player joins or chunks are loaded directly. marks reads every non-air block back so each chunk's
 * template can be decoded, and the maze tests hand the decoded opening masks to
 * assertMazeIsConsistent.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_1297;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2826;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.entity.MEGBaseAlphaCommander;
import org.lanvino.endless_backrooms.entity.WireEntity;
import org.lanvino.endless_backrooms.item.SwordItemWithName;
import org.lanvino.endless_backrooms.register.ModBlocks;

/** Issue 9: the creative tab and the four levels' terrain, generated as the host generates chunks. */
class WorldGenTest {
    /**
     * Index-aligned with MARKERS: the family at index f is drawn with the block MARKERS[f].
     */
    private static final String[] L1_FAMILIES = {"aquila", "gild", "gothic", "garden", "fabled", "ouroboros"};
    /**
     * The first three also stand for the level 0 families wide, narrow and manila_room.
     */
    private static final String[] MARKERS = {"stone", "granite", "diorite", "andesite", "deepslate", "tuff"};

    /** A block seen in a chunk: its id path and its position relative to the chunk's corner at y 0. */
    private record Mark(String block, int x, int y, int z) {
    }

    @Test
    void creativeTabListsBlockItemsThenNamedItemsThenSwords() {
        // A server is built before the registries are read; the instance is not kept.
        new TestServer();
        List<class_1792> mod = new ArrayList<>();
        // Collects the mod's items in registry order, so the expected list keeps that order within
        // each of the three groups.
        for (class_1792 item : class_7923.field_41178) {
            if (class_7923.field_41178.getId(item).method_12836().equals("endless_backrooms")) mod.add(item);
        }
        List<class_1792> expected = new ArrayList<>();
        // Block items first, then items that are neither block items nor SwordItemWithName, then
        // the swords.
        mod.stream().filter(i -> i instanceof class_1747).forEach(expected::add);
        mod.stream().filter(i -> !(i instanceof class_1747) && !(i instanceof SwordItemWithName)).forEach(expected::add);
        mod.stream().filter(i -> i instanceof SwordItemWithName).forEach(expected::add);
        class_1761 tab = class_7923.field_44687.method_10223(new class_2960("endless_backrooms", "main_group"));
        assertEquals(expected, tab.getDisplayStacks().stream().map(class_1799::method_7909).toList());
        assertSame(class_7923.field_41178.method_10223(new class_2960("endless_backrooms", "level_zero_wall_block")), tab.getIcon().method_7909());
    }

    @Test
    void levelZeroChunksGetOneTemplateOfTheirBiomeTheSameForTheSameSeed() {
        // Runs a whole server with seed 5 inside the template swap; a second server with the same
        // seed is used only to read biomes.
        Map<class_1923, String> layout = levelZeroLayout(5L);
        class_3218 world = new TestServer(5L).world("endless_backrooms:level_0_dimension");
        Set<String> families = new HashSet<>();
        layout.forEach((chunk, template) -> {
            // Strips the trailing number, so narrow18 gives narrow.
            String family = template.replaceAll("[0-9]+$", "");
            families.add(family);
            String biome = biome(world, chunk);
            // manila_room chunks may sit in either biome; every other chunk's family must match
            // its biome, with level_0_wide giving wide and any other biome narrow.
            if (!family.equals("manila_room")) assertEquals(biome.equals("level_0_wide") ? "wide" : "narrow", family, chunk + " in " + biome);
        });
        assertTrue(families.containsAll(Set.of("wide", "narrow")), families.toString());
        // Generating again with seed 5 gives the same map, and seed 6 a different one.
        assertEquals(layout, levelZeroLayout(5L));
        assertNotEquals(layout, levelZeroLayout(6L));
    }

    /** Which template each chunk around the joining player got, read from the one marker block in it at y 0. */
    private static Map<class_1923, String> levelZeroLayout(long seed) {
        // Index f pairs with MARKERS[f]: stone for wide, granite for narrow, diorite for
        // manila_room.
        String[] families = {"wide", "narrow", "manila_room"};
        return withTemplates(name -> {
            for (int f = 0; f < families.length; f++) {
                // A name such as narrow18 becomes a template with one granite block at its
                // number's position; names outside the three families fall back to the shipped
                // file.
                if (name.matches(families[f] + "[0-9]+")) return numbered(MARKERS[f], name.substring(families[f].length()));
            }
            return null;
        }, () -> {
            TestServer server = new TestServer(seed);
            server.join("endless_backrooms:level_0_dimension");
            server.server.tick();
            class_3218 world = server.world("endless_backrooms:level_0_dimension");
            Map<class_1923, String> layout = new HashMap<>();
            // Reads the 9 by 9 chunks from -4 to 4 on each axis; each must hold exactly one
            // marker, at y 0.
            for (int cx = -4; cx <= 4; cx++) {
                for (int cz = -4; cz <= 4; cz++) {
                    List<Mark> marks = marks(world, cx, cz);
                    assertEquals(1, marks.size(), "chunk " + cx + "," + cz + ": " + marks);
                    Mark m = marks.get(0);
                    assertEquals(0, m.y());
                    // Reverses numbered: a diorite block at x 1, z 1 gives manila_room18, since 1
                    // + 16*1 + 1 = 18.
                    layout.put(new class_1923(cx, cz), families[List.of(MARKERS).indexOf(m.block())] + (m.x() + 16 * m.z() + 1));
                }
            }
            return layout;
        });
    }

    @Test
    void levelOneSectorsGetTheirTemplateFamilyAndAquilaItsThreeLayersAndTop() {
        withTemplates(WorldGenTest::levelOneMarker, () -> {
            TestServer server = new TestServer(3L);
            server.join("endless_backrooms:level_1_dimension");
            server.server.tick();
            class_3218 world = server.world("endless_backrooms:level_1_dimension");
            Set<String> seen = new HashSet<>();
            for (int cx = -4; cx <= 4; cx++) {
                for (int cz = -4; cz <= 4; cz++) {
                    // The sector is the biome path without level_1_ and _sector, so
                    // level_1_gild_sector gives gild.
                    String sector = biome(world, new class_1923(cx, cz)).replace("level_1_", "").replace("_sector", "");
                    seen.add(sector);
                    String marker = MARKERS[List.of(L1_FAMILIES).indexOf(sector)];
                    List<Integer> ys = new ArrayList<>();
                    for (Mark m : marks(world, cx, cz)) {
                        // The top template's cobblestone lands at y 112 on the chunk corner; every
                        // other mark must be the sector's own marker.
                        if (m.y() == 112) {
                            assertEquals(new Mark("cobblestone", 0, 112, 0), m);
                        } else {
                            assertEquals(marker, m.block(), "chunk " + cx + "," + cz);
                        }
                        ys.add(m.y());
                    }
                    // Marks come bottom to top, so heights are compared in order: aquila stacks
                    // three layers five apart (96, 101, 106) and a top, garden has one layer and a
                    // top, and the rest one layer only.
                    List<Integer> expected = switch (sector) {
                        case "aquila" -> List.of(96, 101, 106, 112);
                        case "garden" -> List.of(96, 112);
                        default -> List.of(96);
                    };
                    assertEquals(expected, ys, "chunk " + cx + "," + cz);
                }
            }
            // All six families must appear within the 9 by 9 chunks.
            assertEquals(Set.of(L1_FAMILIES), seen);
            return null;
        });
    }

    /** Level 1 test templates: each sector family's marker block, shifted by the template's number; tops a cobblestone. */
    private static class_2487 levelOneMarker(String name) {
        // Names ending in _top are matched before the family patterns are tried.
        if (name.endsWith("_top")) return marker("cobblestone", 0, 0, 0);
        for (int f = 0; f < L1_FAMILIES.length; f++) {
            if (name.matches(L1_FAMILIES[f] + "[0-9]+")) return numbered(MARKERS[f], name.substring(L1_FAMILIES[f].length()));
        }
        return null;
    }

    @Test
    void megBaseAlphaFillsChunks128To130WithItsCommanderOnlyOnce() {
        withTemplates(WorldGenTest::levelOneMarker, () -> {
            class_3218 world = new TestServer().world("endless_backrooms:level_1_dimension");
            // Loads the 3 by 3 chunks starting from the far x side; only the centre chunk (129,
            // 129) may hold anything, a soul sand at (8, 96, 8), and the other eight must be
            // empty.
            for (int cx = 130; cx >= 128; cx--) {
                for (int cz = 128; cz <= 130; cz++) {
                    world.method_8497(cx, cz);
                    List<Mark> expected = cx == 129 && cz == 129 ? List.of(new Mark("soul_sand", 8, 96, 8)) : List.of();
                    assertEquals(expected, marks(world, cx, cz), "chunk " + cx + "," + cz);
                }
            }
            // The chunk just past the area gets ordinary sector terrain again.
            assertTrue(!marks(world, 131, 129).isEmpty());
            List<class_1297> commanders = world.getAllEntities().stream().filter(e -> e instanceof MEGBaseAlphaCommander).toList();
            // One commander for all nine chunks, standing at 129*16 + 8 = 2072 on both axes and at
            // y 98, two above the soul sand.
            assertEquals(1, commanders.size());
            assertEquals(new class_2338(2072, 98, 2072), commanders.get(0).method_24515());
            return null;
        });
    }

    @Test
    void levelOneGlitchyDoorsStandInFrontOfTwoHighWallsOutsideAquila() {
        // Every sector template: walls two high (y 97-98) on the even x columns, air between them.
        List<int[]> walls = new ArrayList<>();
        for (int x = 0; x < 16; x += 2) for (int z = 0; z < 16; z++) for (int y = 1; y <= 2; y++) walls.add(new int[]{x, y, z});
        class_2487 wallTemplate = template("stone", walls);
        withTemplates(name -> name.endsWith("_top") ? null : wallTemplate, () -> {
            TestServer server = new TestServer(11L);
            // The scan below covers chunks -8 to 8, the same radius as this view distance.
            server.server.method_3760().setViewDistance(8);
            server.join("endless_backrooms:level_1_dimension");
            server.server.tick();
            class_3218 world = server.world("endless_backrooms:level_1_dimension");
            // If all 289 chunks lay outside aquila, wallsOutsideAquila would be 36992 and the door
            // count would have to lie between 11 and 92.
            int doors = 0, wallsOutsideAquila = 0;
            for (int cx = -8; cx <= 8; cx++) {
                for (int cz = -8; cz <= 8; cz++) {
                    boolean aquila = biome(world, new class_1923(cx, cz)).equals("level_1_aquila_sector");
                    // Each chunk's template holds 8 columns * 16 rows = 128 two-high walls.
                    if (!aquila) wallsOutsideAquila += 128;
                    for (int x = 0; x < 16; x++) {
                        for (int z = 0; z < 16; z++) {
                            // Doors are looked for only at y 97, the lower wall height, so each
                            // door is counted once by its lower half.
                            class_2338 lower = new class_2338(cx * 16 + x, 97, cz * 16 + z);
                            class_2680 state = world.method_8320(lower);
                            if (!state.method_27852(ModBlocks.GLITCHY_DOOR)) continue;
                            doors++;
                            assertTrue(!aquila, "door in an aquila chunk at " + lower);
                            class_2350 facing = state.method_11654(class_2323.field_10938);
                            // The block at y 97 must be the lower half and the one above the other
                            // half, both with the same facing.
                            assertEquals(class_2756.field_12607, state.method_11654(class_2323.field_10946));
                            class_2680 upper = world.method_8320(lower.method_10084());
                            assertTrue(upper.method_27852(ModBlocks.GLITCHY_DOOR) && upper.method_11654(class_2323.field_10946) == class_2756.field_12609);
                            assertEquals(facing, upper.method_11654(class_2323.field_10938));
                            // The block behind the door, opposite its facing, and the one above it
                            // must both be stone, so the door stands against a full two-high wall.
                            class_2338 wall = lower.method_10093(facing.method_10153());
                            assertTrue(world.method_8320(wall).method_27852(net.minecraft.class_2246.STONE) && world.method_8320(wall.method_10084()).method_27852(net.minecraft.class_2246.STONE), "no wall behind " + lower);
                        }
                    }
                }
            }
            // Each wall rolls 1 in 800; the roll's random facing finds air in front on about half of them.
            assertTrue(doors >= wallsOutsideAquila / 3200 && doors <= wallsOutsideAquila / 400, doors + " doors for " + wallsOutsideAquila + " walls");
            return null;
        });
    }

    @Test
    void levelTwoMazeNeighboursAgreeAndSmallComponentsAreSealed() {
        // Matches level_two_N or level_two_N_vV; N becomes the marker's x, and V (or 0 when
        // absent) its z.
        Pattern name = Pattern.compile("level_two_([0-9]+)(_v([0-9]+))?");
        withTemplates(n -> {
            // The base template's granite sits at the far corner (15, 0, 15), apart from the
            // numbered marker.
            if (n.equals("level_two_base")) return marker("granite", 15, 0, 15);
            Matcher m = name.matcher(n);
            return m.matches() ? marker("stone", Integer.parseInt(m.group(1)), 0, m.group(3) == null ? 0 : Integer.parseInt(m.group(3))) : null;
        }, () -> {
            TestServer server = new TestServer(7L);
            server.server.method_3760().setViewDistance(12);
            server.join("endless_backrooms:level_2_dimension");
            server.server.tick();
            class_3218 world = server.world("endless_backrooms:level_2_dimension");
            // r equals the view distance of 12, giving 25 by 25 chunks.
            int r = 12;
            Map<class_1923, Integer> masks = new HashMap<>();
            for (int cx = -r; cx <= r; cx++) {
                for (int cz = -r; cz <= r; cz++) {
                    List<Mark> marks = marks(world, cx, cz);
                    // Each chunk holds the base at y 95 and y 102 and one numbered template at y
                    // 96, in that order because marks runs bottom to top; the stone's x is the
                    // cell's opening mask.
                    assertEquals(3, marks.size(), "chunk " + cx + "," + cz + ": " + marks);
                    assertEquals(new Mark("granite", 15, 95, 15), marks.get(0));
                    assertEquals("stone", marks.get(1).block());
                    assertEquals(96, marks.get(1).y());
                    assertEquals(new Mark("granite", 15, 102, 15), marks.get(2));
                    masks.put(new class_1923(cx, cz), marks.get(1).x());
                }
            }
            // Cell step 1: neighbouring level 2 cells are neighbouring chunks.
            assertMazeIsConsistent(masks, 1);
            return null;
        });
    }

    /**
     * Openings (bit 0 -Z, 1 +Z, 2 +X, 3 -X) of neighbouring cells match, and every passage-joined group of cells that
     * lies wholly inside the window and has openings holds more than ten cells, while sealed cells exist.
     */
    private static void assertMazeIsConsistent(Map<class_1923, Integer> masks, int cell) {
        // Step i moves by (dx[i], dz[i]) cells, matching bit i of the mask: -Z, +Z, +X, -X.
        int[] dx = {0, 0, 1, -1}, dz = {-1, 1, 0, 0};
        Set<class_1923> done = new HashSet<>();
        int sealed = 0, large = 0;
        for (class_1923 start : masks.keySet()) {
            int mask = masks.get(start);
            // Each shared side is checked once, from its west or north cell: for a mask of 6 (bits
            // 1 and 2), the east neighbour needs bit 3 and the south neighbour bit 0.
            class_1923 east = new class_1923(start.field_9181 + cell, start.field_9180), south = new class_1923(start.field_9181, start.field_9180 + cell);
            if (masks.containsKey(east)) assertEquals((mask >> 2) & 1, (masks.get(east) >> 3) & 1, start + " / " + east);
            if (masks.containsKey(south)) assertEquals((mask >> 1) & 1, masks.get(south) & 1, start + " / " + south);
            if (mask == 0) sealed++;
            // Sealed cells take no part in the walk, and a cell already placed in a group is not
            // walked again.
            if (mask == 0 || !done.add(start)) continue;
            Set<class_1923> group = new HashSet<>(Set.of(start));
            boolean inside = true;
            // Breadth-first walk through open sides; a side opening onto a key missing from the
            // map marks the group as reaching past the window.
            ArrayDeque<class_1923> queue = new ArrayDeque<>(group);
            while (!queue.isEmpty()) {
                class_1923 c = queue.poll();
                for (int i = 0; i < 4; i++) {
                    if ((masks.get(c) >> i & 1) == 0) continue;
                    class_1923 n = new class_1923(c.field_9181 + dx[i] * cell, c.field_9180 + dz[i] * cell);
                    if (!masks.containsKey(n)) inside = false;
                    else if (group.add(n)) queue.add(n);
                }
            }
            done.addAll(group);
            // A group wholly inside the window must have more than ten cells; groups reaching the
            // edge are only counted, since their size beyond the window is not known.
            if (inside) assertTrue(group.size() > 10, "open group of " + group.size() + " at " + start);
            else large++;
        }
        // At least one sealed cell and at least one group crossing the window edge must exist, so
        // an all-open or all-closed map fails.
        assertTrue(sealed > 0 && large > 0, sealed + " sealed, " + large + " groups leaving the window");
    }

    @Test
    void levelTwoTemplateEntitiesAreRespawnedWhereTheTemplateWentWithTheirWireEnds() {
        // A template saved at (96, 49, 198): two stone blocks and a wire between them.
        class_2487 template = template("stone", List.of(new int[]{2, 1, 2}, new int[]{6, 1, 2}));
        class_2487 positions = new class_2487();
        // The stored ends (98, 50, 200) and (102, 50, 200) lie 2 and 6 along x, 1 up and 2 along z
        // from the saved origin, on the two stone blocks.
        int[] ends = {98, 50, 200, 102, 50, 200};
        String[] keys = {"FX", "FY", "FZ", "SX", "SY", "SZ"};
        for (int i = 0; i < 6; i++) positions.method_10569(keys[i], ends[i]);
        positions.method_10567("FF", (byte) 1);
        positions.method_10567("SF", (byte) 1);
        class_2487 wire = new class_2487();
        wire.method_10582("id", "endless_backrooms:wire_entity");
        wire.method_10566("Pos", doubles(100.5, 50.0, 200.5));
        wire.method_10566("Positions", positions);
        class_2487 info = new class_2487();
        // Relative to the template the entity sits at x 4.5, halfway between the ends at x 2 and 6
        // plus half a block.
        info.method_10566("pos", doubles(4.5, 1.0, 2.5));
        info.method_10566("blockPos", ints(4, 1, 2));
        info.method_10566("nbt", wire);
        template.method_10554("entities", 10).add(info);
        // Every numbered level 2 template becomes this one; the base keeps its shipped file.
        withTemplates(n -> n.startsWith("level_two_") && !n.equals("level_two_base") ? template : null, () -> {
            TestServer server = new TestServer();
            class_3218 world = server.world("endless_backrooms:level_2_dimension");
            // Chunk (1, 2) has its corner at x 16, z 32.
            world.method_8497(1, 2);
            server.server.tick();
            List<class_1297> wires = world.getAllEntities().stream().filter(e -> e instanceof WireEntity).toList();
            assertEquals(1, wires.size());
            WireEntity placed = (WireEntity) wires.get(0);
            // The ends are rebased from the template origin at (16, 96, 32): (2, 1, 2) gives (18,
            // 97, 34), (6, 1, 2) gives (22, 97, 34), and the entity's x becomes 16 + 4.5 = 20.5.
            assertEquals(new class_2338(18, 97, 34), placed.getFirstPos());
            assertEquals(new class_2338(22, 97, 34), placed.getSecondPos());
            // The wire stays because its first end rests on stone placed by the same template.
            assertTrue(world.method_8320(placed.getFirstPos()).method_27852(net.minecraft.class_2246.STONE) && !placed.isRemoved());
            assertEquals(20.5, placed.method_23317(), 1e-9);
            return null;
        });
    }

    @Test
    void levelThreeMazeRunsOnTwoByTwoChunkUnitsWithOneTemplatePerCorner() {
        // level_three_N_vV_C: N goes to the marker's x, V to its z and the corner C (0 to 3) to
        // its height.
        Pattern name = Pattern.compile("level_three_([0-9]+)_v([0-9]+)_([0-3])");
        withTemplates(n -> {
            Matcher m = name.matcher(n);
            return m.matches() ? marker("stone", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2))) : null;
        }, () -> {
            TestServer server = new TestServer(9L);
            server.server.method_3760().setViewDistance(12);
            server.join("endless_backrooms:level_3_dimension");
            server.server.tick();
            class_3218 world = server.world("endless_backrooms:level_3_dimension");
            Map<class_1923, Integer> units = new HashMap<>();
            Map<class_1923, Mark> unitTemplate = new HashMap<>();
            // Chunks -12 to 11 make 12 by 12 whole units of two by two chunks.
            for (int cx = -12; cx <= 11; cx++) {
                for (int cz = -12; cz <= 11; cz++) {
                    List<Mark> marks = marks(world, cx, cz);
                    assertEquals(1, marks.size(), "chunk " + cx + "," + cz + ": " + marks);
                    Mark m = marks.get(0);
                    // The corner index is (cz & 1) | (cx & 1) << 1, so chunk (3, -2) is corner 2
                    // and its marker must sit at y 98.
                    assertEquals((cz & 1) | (cx & 1) << 1, m.y() - 96, "corner of chunk " + cx + "," + cz);
                    // floorDiv keeps negative chunks in the right unit: cx -1 gives unit x -2,
                    // shared with chunk -2.
                    class_1923 unit = new class_1923(Math.floorDiv(cx, 2) * 2, Math.floorDiv(cz, 2) * 2);
                    Mark shared = new Mark(m.block(), m.x(), 0, m.z());
                    // All four chunks of a unit must show the same N and V; the height is set to 0
                    // so the corner does not count.
                    assertEquals(shared, unitTemplate.getOrDefault(unit, shared), "unit of chunk " + cx + "," + cz);
                    unitTemplate.put(unit, shared);
                    units.put(unit, m.x());
                }
            }
            // Units are keyed by even chunk coordinates, so neighbours are 2 apart.
            assertMazeIsConsistent(units, 2);
            return null;
        });
    }

    // Helpers

    private static String biome(class_3218 world, class_1923 chunk) {
        // Reads the biome at the chunk's centre column at y 64 and returns its id path, such as
        // level_0_wide.
        return world.method_23753(new class_2338(chunk.method_8326() + 8, 64, chunk.method_8328() + 8)).method_40230().get().method_29177().method_12832();
    }

    /** Every non-air block of a chunk, bottom to top. */
    private static List<Mark> marks(class_3218 world, int cx, int cz) {
        List<Mark> out = new ArrayList<>();
        class_2826[] sections = world.method_8497(cx, cz).method_12006();
        for (int s = 0; s < sections.length; s++) {
            if (sections[s].method_38292()) continue;
            // Section, then y, then z, then x order lists marks bottom to top and, within a layer,
            // by z then x; the tests compare lists in this order.
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        class_2680 state = sections[s].method_12254(x, y, z);
                        // The absolute y is the world's bottom plus 16 per section plus the y
                        // within the section.
                        if (!state.method_26215()) out.add(new Mark(class_7923.field_41175.getId(state.method_26204()).method_12832(), x, world.method_31607() + s * 16 + y, z));
                    }
                }
            }
        }
        return out;
    }

    /** A structure file whose one block's place in the bottom layer tells its number (1 at the corner). */
    private static class_2487 numbered(String block, String number) {
        // Numbers count from 1 and fill the 16 by 16 bottom layer row by row: 1 is (0, 0), 17 is
        // (0, 1), 18 is (1, 1).
        int n = Integer.parseInt(number) - 1;
        return marker(block, n & 15, 0, n >> 4);
    }

    /** A structure file holding one block at the position. */
    private static class_2487 marker(String block, int x, int y, int z) {
        return template(block, List.of(new int[]{x, y, z}));
    }

    /** A structure file in the format the host reads: size, a one-entry palette, blocks and no entities. */
    private static class_2487 template(String block, List<int[]> positions) {
        class_2487 nbt = new class_2487();
        // Every template is a full 16 by 16 by 16 box whatever its blocks, with one palette entry
        // that all blocks use through index 0.
        nbt.method_10566("size", ints(16, 16, 16));
        class_2487 entry = new class_2487();
        entry.method_10582("Name", "minecraft:" + block);
        class_2499 palette = new class_2499();
        palette.add(entry);
        nbt.method_10566("palette", palette);
        class_2499 blocks = new class_2499();
        for (int[] p : positions) {
            class_2487 b = new class_2487();
            b.method_10566("pos", ints(p));
            b.method_10569("state", 0);
            blocks.add(b);
        }
        nbt.method_10566("blocks", blocks);
        // Starts empty; the entity test adds to this list.
        nbt.method_10566("entities", new class_2499());
        return nbt;
    }

    private static class_2499 ints(int... values) {
        class_2499 list = new class_2499();
        for (int v : values) list.add(class_2497.of(v));
        return list;
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(class_2489.method_23241(v));
        return list;
    }

    /**
     * Runs the body with test structure templates in front of the mod's, as a data pack of them would be: for a
     * template id the mod ships, the file the function gives (written with NbtIo) is read instead, where it gives one.
     */
    private static <T> T withTemplates(Function<String, class_2487> templates, Supplier<T> body) {
        Thread thread = Thread.currentThread();
        ClassLoader parent = thread.getContextClassLoader();
        String folder = "data/endless_backrooms/structures/";
        thread.setContextClassLoader(new ClassLoader(parent) {
            @Override
            public InputStream getResourceAsStream(String path) {
                // Only ids the parent can already find are replaced, so the function can change
                // shipped templates but not add new ones; the id is the path without the folder
                // and .nbt.
                class_2487 nbt = path.startsWith(folder) && parent.getResource(path) != null
                        ? templates.apply(path.substring(folder.length(), path.length() - ".nbt".length())) : null;
                // A null from the function, or a path outside the folder, falls back to the normal
                // lookup.
                if (nbt == null) return super.getResourceAsStream(path);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    // Serialised into memory and handed back as the file's bytes.
                    class_2507.method_10634(nbt, out);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return new ByteArrayInputStream(out.toByteArray());
            }
        });
        try {
            return body.get();
        } finally {
            // The original loader comes back even when an assertion in the body fails, so later
            // tests read the mod's own files.
            thread.setContextClassLoader(parent);
        }
    }
}
