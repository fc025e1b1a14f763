// Stand-in for Minecraft's Entity (class_1297): position, velocity and collision with blocks, rotation, tracked data,
// damage, NBT and the per-tick update the world runs.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1297 implements class_5568, class_1275, class_2165 {
    private final class_1299<?> type;
    private class_1937 world;
    private int id;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double prevX;
    public double prevY;
    public double prevZ;
    private class_243 velocity = class_243.ZERO;
    private float yaw;
    private float pitch;
    public float prevYaw;
    public float prevPitch;
    private class_238 boundingBox;
    private class_4048 dimensions;
    protected boolean onGround;
    public boolean horizontalCollision;
    public boolean field_5960;
    protected final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;
    public int field_6012;
    private boolean removed;
    private boolean noGravity;
    @Nullable
    private class_2561 customName;
    private boolean sneaking;
    protected float stepHeight;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.getDimensions();
        this.field_6011 = new class_2945(this);
        this.method_5693();
        this.method_5814(0, 0, 0);
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    @Nullable
    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /** onTrackedDataSet: a tracked value changed. */
    public void method_5674(class_2940<?> data) {
    }

    @Override
    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean method_31747() {
        return false;
    }

    // Position and movement

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23320() {
        return y + getStandingEyeHeight();
    }

    public float getStandingEyeHeight() {
        return dimensions.field_18068 * 0.85f;
    }

    public class_243 getEyePos() {
        return new class_243(x, method_23320(), z);
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public class_1923 method_31476() {
        return new class_1923(class_3532.method_15357(x) >> 4, class_3532.method_15357(z) >> 4);
    }

    /** setPos: moves the entity and its box. */
    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.boundingBox = method_33332();
    }

    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.prevX = x;
        this.prevY = y;
        this.prevZ = z;
        method_36456(yaw);
        method_36457(pitch);
        this.prevYaw = yaw;
        this.prevPitch = pitch;
    }

    public void method_5859(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
    }

    public float method_17681() {
        return dimensions.field_18067;
    }

    /** calculateBoundingBox: the box of the entity's dimensions at its position. */
    protected class_238 method_33332() {
        float w = dimensions.field_18067 / 2.0f;
        return new class_238(x - w, y, z - w, x + w, y + dimensions.field_18068, z + w);
    }

    @Override
    public class_238 method_5829() {
        return boundingBox;
    }

    public class_238 method_5830() {
        return method_5829();
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        setVelocity(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) {
        setVelocity(velocity.method_1031(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public float method_43078() {
        return yaw;
    }

    public class_2350 getHorizontalFacing() {
        return class_2350.fromRotation(yaw);
    }

    /** getRotationVec: the unit vector the entity looks along. */
    public class_243 method_5828(float tickDelta) {
        // Ignores tickDelta and uses the current pitch and yaw; Minecraft interpolates both from
        // the previous tick's values by tickDelta.
        float p = pitch * 0.017453292f;
        float yw = -yaw * 0.017453292f;
        float c = class_3532.method_15362(yw), s = class_3532.method_15374(yw);
        float pc = class_3532.method_15362(p), ps = class_3532.method_15374(p);
        return new class_243(s * pc, -ps, c * pc);
    }

    public float stepHeightValue() {
        return stepHeight;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 pos) {
        return method_5649(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    /**
     * move: moves by the vector, stopped by the collision shapes of blocks (one axis at a time,
     * stepping up low ledges), and sets onGround and horizontalCollision.
     */
    public void move(class_243 movement) {
        if (field_5960) {
            method_23327(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        // Moves with no fall distance, step sounds or effects of blocks touched, all of which
        // Minecraft's move also handles.
        class_243 moved = collide(boundingBox, movement);
        if (stepHeight > 0 && (onGround || movement.field_1351 < 0 && moved.field_1351 != movement.field_1351)
                && (moved.field_1352 != movement.field_1352 || moved.field_1350 != movement.field_1350)) {
            class_243 up = collide(boundingBox, new class_243(0, stepHeight, 0));
            class_243 across = collide(boundingBox.offset(0, up.field_1351, 0), new class_243(movement.field_1352, 0, movement.field_1350));
            class_243 down = collide(boundingBox.offset(across.field_1352, up.field_1351, across.field_1350), new class_243(0, -up.field_1351 + Math.min(0, movement.field_1351), 0));
            class_243 stepped = new class_243(across.field_1352, up.field_1351 + down.field_1351, across.field_1350);
            if (stepped.field_1352 * stepped.field_1352 + stepped.field_1350 * stepped.field_1350 > moved.field_1352 * moved.field_1352 + moved.field_1350 * moved.field_1350) moved = stepped;
        }
        horizontalCollision = moved.field_1352 != movement.field_1352 || moved.field_1350 != movement.field_1350;
        onGround = movement.field_1351 < 0 && moved.field_1351 != movement.field_1351;
        if (moved.field_1351 != movement.field_1351) velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
        if (moved.field_1352 != movement.field_1352) velocity = new class_243(0, velocity.field_1351, velocity.field_1350);
        if (moved.field_1350 != movement.field_1350) velocity = new class_243(velocity.field_1352, velocity.field_1351, 0);
        method_23327(x + moved.field_1352, y + moved.field_1351, z + moved.field_1350);
    }

    private class_243 collide(class_238 box, class_243 movement) {
        double dx = movement.field_1352, dy = movement.field_1351, dz = movement.field_1350;
        // Collides with block shapes only; Minecraft's move also checks the world border and
        // collidable entities such as boats.
        java.util.List<class_238> shapes = blockBoxes(box.method_991(box.offset(dx, dy, dz)));
        dy = clip(shapes, box, dy, 1);
        box = box.offset(0, dy, 0);
        // Always resolves x before z; Minecraft resolves z first when the z movement is larger in
        // magnitude.
        dx = clip(shapes, box, dx, 0);
        box = box.offset(dx, 0, 0);
        dz = clip(shapes, box, dz, 2);
        return new class_243(dx, dy, dz);
    }

    private java.util.List<class_238> blockBoxes(class_238 area) {
        java.util.List<class_238> out = new java.util.ArrayList<>();
        for (int bx = class_3532.method_15357(area.field_1323) - 1; bx <= class_3532.method_15357(area.field_1320) + 1; bx++) {
            for (int by = class_3532.method_15357(area.field_1322) - 1; by <= class_3532.method_15357(area.field_1325) + 1; by++) {
                for (int bz = class_3532.method_15357(area.field_1321) - 1; bz <= class_3532.method_15357(area.field_1324) + 1; bz++) {
                    class_2338 p = new class_2338(bx, by, bz);
                    for (class_238 b : world.method_8320(p).method_26220(world, p).getBoundingBoxes()) out.add(b.offset(bx, by, bz));
                }
            }
        }
        return out;
    }

    /** How far the box may move along one axis (0 x, 1 y, 2 z) before it meets a shape. */
    private static double clip(java.util.List<class_238> shapes, class_238 box, double d, int axis) {
        if (d == 0) return 0;
        for (class_238 s : shapes) {
            boolean overlap = switch (axis) {
                case 0 -> s.field_1322 < box.field_1325 - 1e-7 && s.field_1325 > box.field_1322 + 1e-7 && s.field_1321 < box.field_1324 - 1e-7 && s.field_1324 > box.field_1321 + 1e-7;
                case 1 -> s.field_1323 < box.field_1320 - 1e-7 && s.field_1320 > box.field_1323 + 1e-7 && s.field_1321 < box.field_1324 - 1e-7 && s.field_1324 > box.field_1321 + 1e-7;
                default -> s.field_1323 < box.field_1320 - 1e-7 && s.field_1320 > box.field_1323 + 1e-7 && s.field_1322 < box.field_1325 - 1e-7 && s.field_1325 > box.field_1322 + 1e-7;
            };
            if (!overlap) continue;
            double boxMin = axis == 0 ? box.field_1323 : axis == 1 ? box.field_1322 : box.field_1321;
            double boxMax = axis == 0 ? box.field_1320 : axis == 1 ? box.field_1325 : box.field_1324;
            double sMin = axis == 0 ? s.field_1323 : axis == 1 ? s.field_1322 : s.field_1321;
            double sMax = axis == 0 ? s.field_1320 : axis == 1 ? s.field_1325 : s.field_1324;
            if (d > 0 && sMin >= boxMax - 1e-7) d = Math.min(d, sMin - boxMax);
            else if (d < 0 && sMax <= boxMin + 1e-7) d = Math.max(d, sMax - boxMin);
        }
        return d;
    }

    // Ticking

    /** tick: one update; a plain entity moves by its velocity under gravity. */
    public void method_5773() {
        baseTick();
    }

    protected void baseTick() {
        // Only records previous values and ages; Minecraft's baseTick also updates fire, water and
        // portal state.
        prevX = x;
        prevY = y;
        prevZ = z;
        prevYaw = yaw;
        prevPitch = pitch;
        field_6012++;
        // Here every entity below the floor only takes 4 damage, which a plain entity ignores;
        // Minecraft discards a plain entity there and deals the damage only to living ones.
        if (y < world.method_31607() - 64) {
            method_5643(method_48923().outOfWorld(), 4.0f);
        }
    }

    // Life

    public boolean method_5805() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void method_31472() {
        removed = true;
        onRemoved();
    }

    protected void onRemoved() {
    }

    /** Called when the world adds the entity. */
    public void onSpawned() {
    }

    public void method_5768() {
        method_31472();
    }

    public void method_5982() {
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_30949(class_1297 other) {
        return other.method_30948() && !isConnectedThroughVehicle(other);
    }

    private boolean isConnectedThroughVehicle(class_1297 other) {
        // Always false as this stub has no vehicles; Minecraft compares the two entities' root
        // vehicles.
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_5732() {
        return true;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    /** isInvulnerableTo: a removed entity takes nothing. */
    public boolean method_5679(class_1282 source) {
        // Only removal counts; Minecraft also honors the Invulnerable flag and fire immunity
        // against fire damage.
        return removed;
    }

    /** damage: plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_48922(class_1282 source) {
    }

    public boolean method_5874(class_3218 world, class_1309 other) {
        return true;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
    }

    // Sounds and drops

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.playSoundFromEntity(null, this, sound, getSoundCategory(), volume, pitch);
    }

    public class_3419 getSoundCategory() {
        return class_3419.field_15254;
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    @Nullable
    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.field_9236) return null;
        // The dropped item gets no pickup delay; Minecraft's dropStack gives it the default
        // 10-tick delay.
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    /** sendMessage: entities other than players ignore messages. */
    @Override
    public void method_43496(class_2561 message) {
    }

    // Names

    @Override
    public class_2561 getName() {
        return customName != null ? customName : class_2561.method_43471(type.getTranslationKey());
    }

    @Nullable
    @Override
    public class_2561 getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable class_2561 name) {
        this.customName = name;
    }

    // NBT

    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(x, y, z));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.of(yaw));
        rotation.add(class_2494.of(pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.method_25927("UUID", uuid);
        if (noGravity) nbt.method_10556("NoGravity", true);
        // Stores the plain string; Minecraft stores the name as serialized JSON text.
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6);
        if (pos.size() == 3) method_5814(pos.method_10611(0), pos.method_10611(1), pos.method_10611(2));
        class_2499 motion = nbt.method_10554("Motion", 6);
        // Motion is taken as is; Minecraft zeroes any saved component above 10 in magnitude.
        if (motion.size() == 3) method_18800(motion.method_10611(0), motion.method_10611(1), motion.method_10611(2));
        class_2499 rotation = nbt.method_10554("Rotation", 5);
        if (rotation.size() == 2) {
            method_36456(((class_2514) rotation.get(0)).floatValue());
            method_36457(((class_2514) rotation.get(1)).floatValue());
        }
        if (nbt.method_10545("UUID")) uuid = nbt.method_25926("UUID");
        noGravity = nbt.method_10577("NoGravity");
        // Takes the string as literal text; Minecraft parses it as JSON text.
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        prevX = x;
        prevY = y;
        prevZ = z;
        method_5749(nbt);
    }

    protected static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(class_2489.method_23241(v));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + String.format("%.2f", x) + ", y=" + String.format("%.2f", y) + ", z=" + String.format("%.2f", z) + "]";
    }
}
