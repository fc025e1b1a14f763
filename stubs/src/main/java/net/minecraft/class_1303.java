// Stand-in for Minecraft's ExperienceOrbEntity (class_1303): experience that players nearby collect.
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.EXPERIENCE_ORB, world);
        method_5814(x, y, z);
        this.amount = amount;
    }

    /** spawn: orbs worth the amount at the position. */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        // One orb holds all; Minecraft splits the amount into several orbs.
        if (amount > 0) world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1657 player : method_37908().method_18456()) {
            if (player.method_5858(this) < 2.0) {
                // Only bumps totalExperience; Minecraft's addExperience also updates level and
                // progress.
                player.totalExperience += amount;
                method_31472();
                return;
            }
        }
        if (field_6012 >= 6000) method_31472();
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        amount = nbt.method_10550("Value");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Value", amount);
    }
}
