// Stand-in for Minecraft's BlockEntity (class_2586): data and behaviour kept at one block position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> type;
    @Nullable
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> getType() {
        return type;
    }

    @Nullable
    public class_1937 getWorld() {
        return field_11863;
    }

    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    public class_2338 getPos() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    public void setCachedState(class_2680 state) {
        this.cachedState = state;
    }

    /** readNbt: loads the block entity's own data. */
    public void method_11014(class_2487 nbt) {
    }

    /** writeNbt: saves the block entity's own data. */
    protected void method_11007(class_2487 nbt) {
    }

    /** createNbt: a compound with the block entity's data. */
    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /** createNbtWithIdentifyingData: its data with its type id and position, as chunks save it. */
    public final class_2487 createNbtWithIdentifyingData() {
        class_2487 nbt = method_38244();
        nbt.method_10582("id", String.valueOf(class_7923.field_41181.getId(type)));
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    /** toInitialChunkDataNbt: what a client gets with the chunk; nothing unless the block entity says so. */
    public class_2487 method_16887() {
        return new class_2487();
    }

    /** toUpdatePacket: the packet a client gets when the block updates; none unless the block entity says so. */
    @Nullable
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /** markDirty: tells the world the block entity changed, so it is saved. */
    public void method_5431() {
        // Only marks the world; Minecraft also updates nearby comparators here unless the cached
        // state is air.
        if (field_11863 != null) field_11863.markDirty(field_11867);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void markRemoved() {
        removed = true;
    }

    public void cancelRemoval() {
        removed = false;
    }
}
