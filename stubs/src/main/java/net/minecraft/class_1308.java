// Stand-in for Minecraft's MobEntity (class_1308): an entity with goals, a target, navigation and move and look
// controls, run each tick on the server.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 implements class_8152 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected int field_6194;
    protected class_1408 navigation;
    protected class_1335 moveControl;
    protected class_1333 lookControl;
    @Nullable
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.moveControl = new class_1335(this);
        this.lookControl = new class_1333(this);
        this.navigation = method_5965(world);
        if (world != null && !world.field_9236) method_5959();
    }

    /** createMobAttributes: max health, follow range, movement speed and attack damage. */
    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().add(class_5134.field_23716).method_26868(class_5134.field_23717, 16.0)
                .add(class_5134.field_23719).add(class_5134.ATTACK_KNOCKBACK).add(class_5134.KNOCKBACK_RESISTANCE).add(class_5134.ARMOR);
    }

    protected void method_5959() {
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_1408(this, world);
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1335 method_5962() {
        return moveControl;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    @Nullable
    @Override
    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(@Nullable class_1309 target) {
        this.target = target;
    }

    public void method_5971() {
        persistent = true;
    }

    public boolean method_5974(double distanceSquared) {
        return true;
    }

    /** interactMob: what using a hand on this mob does; nothing by default. */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** interact: a player uses a hand on the mob. */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        // This goes straight to interactMob; Minecraft first handles leads and name tags.
        return method_5992(player, hand);
    }

    /** mobTick: per-tick work of the mob's own; nothing by default. */
    protected void method_5958() {
    }

    @Override
    public void tickMovement() {
        if (!method_37908().field_9236 && !isDead()) tickNewAi();
        super.tickMovement();
    }

    /** The AI step: targets, goals, navigation, mobTick, then the move and look controls. */
    protected void tickNewAi() {
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
        method_5958();
        moveControl.tick();
        lookControl.tick();
    }

    /** Whether a player is near enough to keep this mob from despawning (128 blocks). */
    @Override
    public void method_5982() {
        if (persistent || method_16914()) return;
        class_1657 player = method_37908().method_18460(this, -1.0);
        // Only the fixed 128-block cutoff applies here; Minecraft takes the range from the spawn
        // group and also despawns mobs at random past 32 blocks.
        if (player != null && method_5974(player.method_5858(this)) && player.method_5858(this) > 128 * 128) method_31472();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
        class_2499 armor = new class_2499();
        for (class_1799 stack : getArmorItems()) armor.add(stack.writeNbt(new class_2487()));
        nbt.method_10566("ArmorItems", armor);
        class_2499 hands = new class_2499();
        hands.add(getMainHandStack().writeNbt(new class_2487()));
        hands.add(getOffHandStack().writeNbt(new class_2487()));
        nbt.method_10566("HandItems", hands);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
        class_2499 armor = nbt.method_10554("ArmorItems", 10);
        class_1304[] slots = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
        for (int i = 0; i < Math.min(4, armor.size()); i++) method_5673(slots[i], class_1799.fromNbt(armor.getCompound(i)));
        class_2499 hands = nbt.method_10554("HandItems", 10);
        if (hands.size() == 2) {
            method_5673(class_1304.field_6173, class_1799.fromNbt(hands.getCompound(0)));
            method_5673(class_1304.field_6171, class_1799.fromNbt(hands.getCompound(1)));
        }
    }
}
