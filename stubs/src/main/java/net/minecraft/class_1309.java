// Stand-in for Minecraft's LivingEntity (class_1309): health and damage, attributes, status effects, equipment, using
// items over time, sleeping, and walking under its own movement input.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    public float field_6220;
    public float bodyYaw;
    public float headYaw;
    public int field_6279;
    public boolean handSwinging;
    public int hurtTime;
    public int deathTime;
    protected boolean dead;
    @Nullable
    private class_1309 attacker;
    private int lastAttackedTime;
    public float sidewaysSpeed;
    public float forwardSpeed;
    public float upwardSpeed;
    protected boolean jumping;
    private float movementSpeed;
    protected class_1799 activeItemStack = class_1799.field_8037;
    protected int itemUseTimeLeft;
    @Nullable
    private class_1268 activeHand;
    @Nullable
    private class_2338 sleepingPosition;
    public float limbAngle;
    public float limbDistance;
    protected float absorptionAmount;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        if (defaults != null) defaults.getValues().forEach((a, v) -> attributes.put(a, new class_1324(a, v)));
        attributes.putIfAbsent(class_5134.field_23716, new class_1324(class_5134.field_23716, class_5134.field_23716.getDefaultValue()));
        this.health = getMaxHealth();
        this.stepHeight = 0.6f;
    }

    @Override
    protected void method_5693() {
    }

    // Attributes

    @Nullable
    public class_1324 method_5996(class_1320 attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(class_1320 attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(class_5134.field_23716);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    public void method_6025(float amount) {
        if (health > 0.0f) method_6033(health + amount);
    }

    public float method_6067() {
        return absorptionAmount;
    }

    public boolean isDead() {
        return health <= 0.0f;
    }

    @Override
    public boolean method_5805() {
        return !isRemoved() && health > 0.0f;
    }

    public class_5819 method_6051() {
        return field_5974;
    }

    public boolean method_6094() {
        return false;
    }

    /** getBodyYaw: a living entity's body turns apart from its head. */
    @Override
    public float method_43078() {
        return bodyYaw;
    }

    // Status effects

    public Collection<class_1293> method_6026() {
        return activeStatusEffects.values();
    }

    public Map<class_1291, class_1293> getActiveStatusEffects() {
        return activeStatusEffects;
    }

    public boolean method_6059(class_1291 effect) {
        return activeStatusEffects.containsKey(effect);
    }

    @Nullable
    public class_1293 method_6112(class_1291 effect) {
        return activeStatusEffects.get(effect);
    }

    public boolean method_6092(class_1293 effect) {
        return addStatusEffect(effect, null);
    }

    public boolean addStatusEffect(class_1293 effect, @Nullable class_1297 source) {
        // No canHaveStatusEffect check, so any entity takes any effect; Minecraft lets some types
        // refuse some effects, such as spiders and poison.
        class_1293 existing = activeStatusEffects.get(effect.method_5579());
        if (existing == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            effect.method_5579().onApplied(this, effect.method_5578());
            return true;
        }
        if (existing.upgrade(effect)) {
            effect.method_5579().onRemoved(this, existing.method_5578());
            effect.method_5579().onApplied(this, existing.method_5578());
            return true;
        }
        return false;
    }

    public boolean method_6016(class_1291 effect) {
        class_1293 removed = activeStatusEffects.remove(effect);
        if (removed == null) return false;
        effect.onRemoved(this, removed.method_5578());
        return true;
    }

    protected void tickStatusEffects() {
        for (class_1293 instance : new ArrayList<>(activeStatusEffects.values())) {
            if (!activeStatusEffects.containsValue(instance)) continue;
            if (!instance.update(this) && activeStatusEffects.get(instance.method_5579()) == instance) {
                method_6016(instance.method_5579());
            }
        }
    }

    // Equipment and hands

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 getMainHandStack() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 getOffHandStack() {
        return method_6118(class_1304.field_6171);
    }

    public void method_20236(class_1268 hand) {
        method_37908().method_8421(this, (byte) (hand == class_1268.field_5808 ? 47 : 48));
    }

    public void swingHand(class_1268 hand) {
        handSwinging = true;
        field_6279 = 0;
    }

    // Using items over time

    public void setCurrentHand(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || isUsingItem()) return;
        activeItemStack = stack;
        itemUseTimeLeft = stack.getMaxUseTime();
        activeHand = hand;
    }

    public boolean isUsingItem() {
        return !activeItemStack.method_7960();
    }

    public void clearActiveItem() {
        activeItemStack = class_1799.field_8037;
        itemUseTimeLeft = 0;
        activeHand = null;
    }

    private void tickActiveItemStack() {
        if (!isUsingItem()) return;
        if (method_5998(activeHand) != activeItemStack) {
            clearActiveItem();
            return;
        }
        if (--itemUseTimeLeft <= 0 && !method_37908().field_9236) {
            class_1268 hand = activeHand;
            class_1799 result = activeItemStack.finishUsing(method_37908(), this);
            if (result != activeItemStack) setStackInHand(hand, result);
            clearActiveItem();
        }
    }

    /** eatFood: eats the stack: its sound, its food effects by chance, and one less (not for creative players). */
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        if (stack.method_19267()) {
            // Pitch is fixed at 1.0; Minecraft varies the eating sound's pitch randomly.
            world.playSoundFromEntity(null, this, class_3417.field_15012, class_3419.field_15254, 1.0f, 1.0f);
            class_4174 food = stack.method_7909().method_19264();
            if (!world.field_9236) {
                for (com.mojang.datafixers.util.Pair<class_1293, Float> p : food.getStatusEffects()) {
                    if (world.field_9229.method_43057() < p.getSecond()) method_6092(new class_1293(p.getFirst()));
                }
            }
            if (!(this instanceof class_1657 player && player.method_7337())) stack.method_7934(1);
        }
        return stack;
    }

    // Damage and death

    @Nullable
    public class_1309 getAttacker() {
        return attacker;
    }

    public int getLastAttackedTime() {
        return lastAttackedTime;
    }

    public void method_6015(@Nullable class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }

    @Override
    public boolean method_5679(class_1282 source) {
        return super.method_5679(source);
    }

    /**
     * damage: takes the amount (less 20% a resistance level) from health, remembers a living attacker
     * and dies at zero health.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // No armor, enchantment, absorption, shield or hurt-cooldown reduction and no knockback;
        // Minecraft's damage applies all of these.
        if (method_5679(source) || method_37908().field_9236 || isDead()) return false;
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null && !source.isOutOfWorld()) amount *= Math.max(0.0f, 1.0f - 0.2f * (resistance.method_5578() + 1));
        if (source.method_5529() instanceof class_1309 living) method_6015(living);
        hurtTime = 10;
        method_6033(health - amount);
        method_48922(source);
        if (isDead()) onDeath(source);
        return true;
    }

    public void onDeath(class_1282 source) {
        if (dead) return;
        dead = true;
        // No loot or experience drops here; Minecraft's onDeath drops them.
        if (source.method_5529() != null && method_37908() instanceof class_3218 world) {
            source.method_5529().method_5874(world, this);
        }
        method_37908().method_8421(this, (byte) 3);
    }

    @Override
    public void method_5768() {
        method_5643(method_48923().outOfWorld(), Float.MAX_VALUE);
    }

    /** tryAttack: hits the target for the attack damage attribute. */
    public boolean method_6121(class_1297 target) {
        // Minecraft's LivingEntity.tryAttack deals no damage and returns false; mobs and players
        // override it, while here every living entity hits.
        float damage = method_5996(class_5134.field_23721) == null ? 1.0f : (float) getAttributeValue(class_5134.field_23721);
        boolean hit = target.method_5643(method_48923().method_48812(this), damage);
        if (hit) {
            double dx = target.method_23317() - method_23317(), dz = target.method_23321() - method_23321();
            double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
            target.method_5762(dx / len * 0.4, 0.1, dz / len * 0.4);
        }
        return hit;
    }

    // Sight

    /** canSee: no light-stopping block on the line between the two entities' eyes. */
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908()) return false;
        // Samples about four points per block and stops on light-blocking states; Minecraft
        // raycasts against collision shapes instead.
        class_243 from = getEyePos(), to = other.getEyePos();
        double dist = from.method_1022(to);
        if (dist > 128.0) return false;
        class_243 step = to.method_1020(from).method_1021(1.0 / Math.max(1, Math.ceil(dist * 4)));
        class_243 p = from;
        for (int i = 0; i < Math.ceil(dist * 4); i++) {
            class_2338 bp = class_2338.ofFloored(p.field_1352, p.field_1351, p.field_1350);
            class_2680 state = method_37908().method_8320(bp);
            if (state.blocksLight(method_37908(), bp)) return false;
            p = p.method_1019(step);
        }
        return true;
    }

    // Sleeping

    public Optional<class_2338> method_18398() {
        return Optional.ofNullable(sleepingPosition);
    }

    public boolean method_6113() {
        return sleepingPosition != null;
    }

    public void method_18403(class_2338 pos) {
        this.sleepingPosition = pos.method_10062();
        method_18800(0, 0, 0);
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
    }

    public void method_18400() {
        // Only clears the position; Minecraft's wakeUp also moves the entity beside the bed and
        // restores the standing pose.
        this.sleepingPosition = null;
    }

    /** Whether the sleeping position is a vanilla bed; the stand-in has none. */
    protected boolean isSleepingInBed() {
        return false;
    }

    /** getSleepingDirection: the facing of a vanilla bed slept in; null otherwise. */
    @Nullable
    public class_2350 method_18401() {
        return null;
    }

    // Movement

    public void setMovementSpeed(float speed) {
        this.movementSpeed = speed;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /** tick: effects, a wake-up check while sleeping outside a bed, the item in use, then movement. */
    @Override
    public void method_5773() {
        super.method_5773();
        // Since isSleepingInBed is always false here, any server-side sleeper wakes on its next
        // tick; in Minecraft only those not in a bed do.
        if (!method_37908().field_9236 && method_6113() && !isSleepingInBed()) {
            this.method_18400();
        }
        tickActiveItemStack();
        if (handSwinging && ++field_6279 >= 6) {
            handSwinging = false;
            field_6279 = 0;
        }
        if (hurtTime > 0) hurtTime--;
        // Suffocation: one damage each 10 ticks, the pace the hurt cooldown lets it land.
        if (!method_37908().field_9236 && method_5805() && field_6012 % 10 == 0 && isInsideWall()) {
            method_5643(method_48923().inWall(), 1.0f);
        }
        if (isDead()) {
            updatePostDeath();
            return;
        }
        tickStatusEffects();
        field_6220 = bodyYaw;
        tickMovement();
    }

    /** isInsideWall: the eyes are in a full solid block. */
    public boolean isInsideWall() {
        if (field_5960 || method_6113()) return false;
        class_2338 eyes = class_2338.ofFloored(method_23317(), method_23320(), method_23321());
        return method_37908().method_8320(eyes).method_26212(method_37908(), eyes);
    }

    protected void updatePostDeath() {
        if (++deathTime >= 20 && !(this instanceof class_1657)) method_31472();
    }

    public void tickMovement() {
        if (method_6113()) return;
        if (jumping && onGround) {
            // Fixed 0.42; Minecraft scales it by the block's jump velocity multiplier and adds
            // Jump Boost.
            method_18800(method_18798().field_1352, 0.42, method_18798().field_1350);
        }
        travel(new class_243(sidewaysSpeed, upwardSpeed, forwardSpeed));
        double moved = Math.sqrt((method_23317() - prevX) * (method_23317() - prevX) + (method_23321() - prevZ) * (method_23321() - prevZ));
        limbDistance += ((float) Math.min(1.0, moved * 4.0) - limbDistance) * 0.4f;
        limbAngle += limbDistance;
    }

    /** travel: the movement input turned by the yaw and scaled by the speed, gravity, then drag. */
    public void travel(class_243 input) {
        class_243 v = method_18798();
        // In the air Minecraft's mobs use a flat 0.02 rather than a fifth of the movement speed.
        float speed = onGround ? movementSpeed : movementSpeed * 0.2f;
        double len = input.method_1027();
        if (len > 1.0E-7) {
            class_243 in = (len > 1.0 ? input.method_1029() : input).method_1021(speed);
            float s = class_3532.method_15374(method_36454() * 0.017453292f), c = class_3532.method_15362(method_36454() * 0.017453292f);
            v = v.method_1031(in.field_1352 * c - in.field_1350 * s, 0, in.field_1350 * c + in.field_1352 * s);
        }
        setVelocity(v);
        move(method_18798());
        v = method_18798();
        double vy = method_5740() ? v.field_1351 * 0.98 : (v.field_1351 - 0.08) * 0.98;
        // 0.546 is 0.6 × 0.91, Minecraft's drag on default-slipperiness blocks; Minecraft reads
        // the block below, so ice keeps more speed, and it also handles water and lava separately.
        double drag = onGround ? 0.546 : 0.91;
        method_18800(v.field_1352 * drag, vy, v.field_1350 * drag);
    }

    // NBT

    @Override
    protected void method_5652(class_2487 nbt) {
        // Attributes, absorption and hurt and death timers are not saved; Minecraft's LivingEntity
        // writes them as well.
        nbt.method_10548("Health", health);
        class_2499 effects = new class_2499();
        for (class_1293 e : activeStatusEffects.values()) {
            class_2487 c = new class_2487();
            c.method_10582("id", String.valueOf(class_7923.field_41174.getId(e.method_5579())));
            c.method_10567("Amplifier", (byte) e.method_5578());
            c.method_10569("Duration", e.getDuration());
            effects.add(c);
        }
        if (!effects.isEmpty()) nbt.method_10566("ActiveEffects", effects);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10573("Health", 99)) health = nbt.method_10583("Health");
        class_2499 effects = nbt.method_10554("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            class_2487 c = effects.getCompound(i);
            class_1291 type = class_7923.field_41174.method_10223(new class_2960(c.method_10558("id")));
            if (type != null) method_6092(new class_1293(type, c.method_10550("Duration"), c.method_10571("Amplifier")));
        }
    }

    public List<class_1799> getArmorItems() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172), method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }
}
