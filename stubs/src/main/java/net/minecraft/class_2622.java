// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): a block entity's data sent to clients.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    /** create(blockEntity): the packet of the block entity's initial chunk data. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.getPos(), blockEntity.getType(), blockEntity.method_16887());
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2591<?> getBlockEntityType() {
        return type;
    }

    public class_2487 getNbt() {
        return nbt;
    }

    @Override
    public void apply(class_2602 listener) {
        listener.onBlockEntityUpdate(this);
    }
}
