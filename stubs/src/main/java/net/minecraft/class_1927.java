// Stand-in for Minecraft's Explosion (class_1927).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1927 {
    private final class_1937 world;
    @Nullable
    private final class_1297 entity;
    private final double x;
    private final double y;
    private final double z;
    private final float power;
    private final boolean destroysBlocks;

    public class_1927(class_1937 world, @Nullable class_1297 entity, double x, double y, double z, float power, boolean destroysBlocks) {
        this.world = world;
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.destroysBlocks = destroysBlocks;
    }

    public void explode() {
        double reach = power * 2.0;
        class_243 center = new class_243(x, y, z);
        class_238 box = new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (class_1297 e : world.method_8335(entity, box)) {
            if (!(e instanceof class_1309 living)) continue;
            double d = Math.sqrt(e.method_5707(center)) / reach;
            if (d > 1.0) continue;
            // Minecraft uses ((a*a + a) / 2 * 7 * reach + 1), with a being (1 - d) times the
            // entity's exposure to the blast, and adds knockback; this stub has neither exposure
            // nor knockback.
            float damage = (float) ((1.0 - d) * (1.0 - d) * 7.0 * reach + 1.0);
            living.method_5643(world.method_48963().explosion(this, entity), damage);
        }
        if (!destroysBlocks) return;
        int r = (int) Math.ceil(power);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz > power * power) continue;
                    class_2338 p = class_2338.ofFloored(x + dx, y + dy, z + dz);
                    class_2680 s = world.method_8320(p);
                    if (!s.method_26215() && s.method_26204().getSettings().resistance < power * 3.0f && s.method_26214(world, p) >= 0) {
                        world.method_8652(p, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }

    public boolean destroysBlocks() {
        return destroysBlocks;
    }
}
