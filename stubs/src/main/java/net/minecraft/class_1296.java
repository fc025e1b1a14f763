// Stand-in for Minecraft's PassiveEntity (class_1296): a mob with a breeding age that counts toward zero.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    @Nullable
    public abstract class_1296 method_5613(class_3218 world, class_1296 other);

    public int method_5618() {
        return breedingAge;
    }

    public void method_5614(int age) {
        // Only stores it; Minecraft also syncs the baby flag and calls onGrowUp when the sign
        // flips.
        this.breedingAge = age;
    }

    public boolean isBaby() {
        return breedingAge < 0;
    }

    @Override
    public void tickMovement() {
        super.tickMovement();
        if (!method_37908().field_9236 && method_5805()) {
            if (breedingAge < 0) breedingAge++;
            else if (breedingAge > 0) breedingAge--;
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Age", breedingAge);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        breedingAge = nbt.method_10550("Age");
    }
}
