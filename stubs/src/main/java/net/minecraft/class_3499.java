// Stand-in for Minecraft's StructureTemplate (class_3499): blocks and entities read from a structure file
// ({size, palette, blocks, entities}), placed into a world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3499 {
    private final List<BlockInfo> blocks = new ArrayList<>();
    private final List<class_3502> field_15589 = new ArrayList<>();
    private class_2382 size = new class_2382(0, 0, 0);

    private record BlockInfo(class_2338 pos, class_2680 state, class_2487 nbt) {
    }

    public class_2382 getSize() {
        return size;
    }

    /** Reads the structure file format: a palette of block states, blocks that index it, and entities. */
    public void readNbt(class_2487 nbt) {
        blocks.clear();
        field_15589.clear();
        class_2499 sizeList = nbt.method_10554("size", 3);
        if (sizeList.size() == 3) size = new class_2382(sizeList.getInt(0), sizeList.getInt(1), sizeList.getInt(2));
        // Only a single palette is read here; a file with a palettes list, which Minecraft picks
        // one from, yields no states and so only air.
        class_2499 palette = nbt.method_10554("palette", 10);
        List<class_2680> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) states.add(readState(palette.getCompound(i)));
        class_2499 blockList = nbt.method_10554("blocks", 10);
        for (int i = 0; i < blockList.size(); i++) {
            class_2487 b = blockList.getCompound(i);
            class_2499 p = b.method_10554("pos", 3);
            class_2338 pos = new class_2338(p.getInt(0), p.getInt(1), p.getInt(2));
            int index = b.method_10550("state");
            class_2680 state = index < states.size() ? states.get(index) : class_2246.field_10124.method_9564();
            blocks.add(new BlockInfo(pos, state, b.method_10573("nbt", 10) ? b.method_10562("nbt") : null));
        }
        class_2499 entityList = nbt.method_10554("entities", 10);
        for (int i = 0; i < entityList.size(); i++) {
            class_2487 e = entityList.getCompound(i);
            class_2499 p = e.method_10554("pos", 6);
            class_2499 bp = e.method_10554("blockPos", 3);
            field_15589.add(new class_3502(new class_243(p.method_10611(0), p.method_10611(1), p.method_10611(2)),
                    new class_2338(bp.getInt(0), bp.getInt(1), bp.getInt(2)), e.method_10562("nbt")));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 readState(class_2487 entry) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(entry.method_10558("Name")));
        class_2680 state = block.method_9564();
        class_2487 props = entry.method_10562("Properties");
        for (String key : props.method_10541()) {
            class_2769 property = block.method_9595().getProperty(key);
            if (property == null) continue;
            java.util.Optional value = property.parse(props.method_10558(key));
            if (value.isPresent()) state = state.method_11657(property, (Comparable) value.get());
        }
        return state;
    }

    /**
     * place: sets each block at pos plus its offset (with its block-entity data), then, unless the
     * placement data ignores entities, spawns the template's entities at their offset from pos.
     */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random, int flags) {
        // Blocks go in at their plain offset: pivot and random are ignored and no rotation, mirror
        // or processors are applied as Minecraft does.
        for (BlockInfo info : blocks) {
            class_2338 at = pos.method_10081(info.pos());
            if (!world.method_8652(at, info.state(), flags)) continue;
            if (info.nbt() != null) {
                class_2586 be = world.method_8321(at);
                if (be != null) be.method_11014(info.nbt());
            }
        }
        if (!placementData.shouldIgnoreEntities()) {
            for (class_3502 info : field_15589) {
                class_243 at = info.field_15599.method_1031(pos.method_10263(), pos.method_10264(), pos.method_10260());
                class_2487 nbt = info.field_15598.method_10553();
                class_2499 posList = new class_2499();
                posList.add(class_2489.method_23241(at.field_1352));
                posList.add(class_2489.method_23241(at.field_1351));
                posList.add(class_2489.method_23241(at.field_1350));
                nbt.method_10566("Pos", posList);
                nbt.method_10551("UUID");
                class_1299.method_5892(nbt, world.method_8410()).ifPresent(world::method_8649);
            }
        }
        // True even for an empty template, for which Minecraft returns false.
        return true;
    }

    // Stand-in for StructureTemplate.StructureEntityInfo (class_3502).
    public static class class_3502 {
        public final class_243 field_15599;
        public final class_2338 field_15600;
        public final class_2487 field_15598;

        public class_3502(class_243 pos, class_2338 blockPos, class_2487 nbt) {
            this.field_15599 = pos;
            this.field_15600 = blockPos;
            this.field_15598 = nbt;
        }
    }
}
