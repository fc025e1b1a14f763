// Stand-in for Minecraft's Chunk (class_2791): a 16-wide column of sections with its block entities.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2791 implements class_1922 {
    protected final class_1923 pos;
    protected final class_2826[] sections;
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final int bottomY;
    private final int height;
    protected class_2806 status = class_2806.EMPTY;

    protected class_2791(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.height = height;
        this.sections = new class_2826[height >> 4];
        for (int i = 0; i < sections.length; i++) sections[i] = new class_2826();
    }

    public class_1923 method_12004() {
        return pos;
    }

    public class_2826[] method_12006() {
        return sections;
    }

    public class_2806 method_12009() {
        return status;
    }

    public void setStatus(class_2806 status) {
        this.status = status;
    }

    @Override
    public int method_31607() {
        return bottomY;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        if (isOutOfHeightLimit(y)) return class_2246.field_10124.method_9564();
        return sections[(y - bottomY) >> 4].method_12254(pos.method_10263() & 15, (y - bottomY) & 15, pos.method_10260() & 15);
    }

    /** Stores the state and returns the one it replaced; no callbacks. */
    public class_2680 setBlockStateRaw(class_2338 pos, class_2680 state) {
        int y = pos.method_10264();
        if (isOutOfHeightLimit(y)) return state;
        return sections[(y - bottomY) >> 4].setBlockState(pos.method_10263() & 15, (y - bottomY) & 15, pos.method_10260() & 15, state);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void putBlockEntity(class_2586 be) {
        class_2586 old = blockEntities.put(be.getPos(), be);
        if (old != null && old != be) old.markRemoved();
    }

    public class_2586 removeBlockEntity(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos);
        if (be != null) be.markRemoved();
        return be;
    }

    public Map<class_2338, class_2586> getBlockEntities() {
        return blockEntities;
    }
}
