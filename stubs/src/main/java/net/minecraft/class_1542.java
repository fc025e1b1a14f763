// Stand-in for Minecraft's ItemEntity (class_1542): a dropped item stack that falls and that players pick up.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay = 10;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }

    public void setPickupDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        method_18800(method_18798().field_1352 * 0.98, method_18798().field_1351 - 0.04, method_18798().field_1350 * 0.98);
        move(method_18798());
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        // Never merges with nearby item entities, unlike Minecraft's dropped items.
        if (!method_37908().field_9236 && pickupDelay == 0) {
            for (class_1657 player : method_37908().method_18456()) {
                if (player.method_5805() && player.method_5829().method_1009(1.0, 0.5, 1.0).intersects(method_5829())) {
                    player.method_31548().method_7394(stack);
                    if (stack.method_7960()) {
                        method_31472();
                        return;
                    }
                }
            }
        }
        if (field_6012 >= 6000) method_31472();
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        stack = class_1799.fromNbt(nbt.method_10562("Item"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Saves only the stack, unlike Minecraft's item entity, which also saves its age and
        // pickup delay.
        nbt.method_10566("Item", stack.writeNbt(new class_2487()));
    }
}
