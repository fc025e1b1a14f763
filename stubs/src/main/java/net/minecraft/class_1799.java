// Stand-in for Minecraft's ItemStack (class_1799): a count of an item with its damage and NBT.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;
import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    @Nullable
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        // Minecraft also writes Damage 0 into a new damageable stack's NBT. Here the NBT stays
        // null until damage is set, so hasNbt and canCombine can differ for fresh tools.
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.isIn(method_7909(), tag);
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        return method_7909().getMaxCount();
    }

    public boolean isStackable() {
        return method_7914() > 1 && (!isDamageable() || !isDamaged());
    }

    public boolean method_19267() {
        return method_7909().method_19263();
    }

    public int method_7936() {
        return method_7909().getMaxDamage();
    }

    public boolean isDamageable() {
        // An Unbreakable tag is not checked here, while in Minecraft it makes the stack
        // undamageable.
        return !method_7960() && method_7909().isDamageable();
    }

    public boolean isDamaged() {
        return isDamageable() && method_7919() > 0;
    }

    /** getDamage: kept in the stack's NBT under "Damage", as saves have it. */
    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    public void method_7974(int damage) {
        method_7948().method_10569("Damage", Math.max(0, damage));
    }

    /**
     * damage(amount, entity, breakCallback): wears a damageable stack by amount (not for creative
     * players); when worn out the callback runs and the stack shrinks by one.
     */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        if (entity.method_37908().field_9236 || !isDamageable()) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        // Unbreaking does not reduce the amount, and no broken-item statistic is counted, unlike
        // Minecraft.
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            breakCallback.accept(entity);
            method_7934(1);
            method_7974(0);
        }
    }

    @Nullable
    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7980(@Nullable class_2487 nbt) {
        this.nbt = nbt;
    }

    public boolean method_7985() {
        return !method_7960() && nbt != null && !nbt.method_33133();
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** split(amount): takes up to amount off this stack as a new stack. */
    public class_1799 split(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    /** canCombine: the same item with the same NBT. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909()) && (a.method_7960() && b.method_7960() || Objects.equals(a.nbt, b.nbt));
    }

    public class_2561 method_7964() {
        // The name is read and written as plain text, where Minecraft keeps it as JSON text and
        // parses it.
        if (nbt != null && nbt.method_10573("display", 10) && nbt.method_10562("display").method_10545("Name")) {
            return class_2561.method_43470(nbt.method_10562("display").method_10558("Name"));
        }
        return method_7909().getName(this);
    }

    public class_1799 setCustomName(String name) {
        class_2487 display = method_7948().method_10562("display");
        display.method_10582("Name", name);
        method_7948().method_10566("display", display);
        return this;
    }

    /** getMiningSpeedMultiplier: how fast this stack breaks the block. */
    public float method_7924(class_2680 state) {
        return method_7909().getMiningSpeedMultiplier(this, state);
    }

    public class_1269 useOnBlock(class_1838 context) {
        // Minecraft also refuses use in adventure mode without a matching CanPlaceOn tag and
        // counts a use statistic; neither happens here.
        return method_7909().method_7884(context);
    }

    public class_1271<class_1799> use(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public class_1799 finishUsing(class_1937 world, class_1309 user) {
        return method_7909().method_7861(this, world, user);
    }

    public class_1269 useOnEntity(class_1657 user, class_1309 entity, class_1268 hand) {
        return method_7909().method_7847(this, user, entity, hand);
    }

    public void inventoryTick(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) method_7909().method_7888(this, world, entity, slot, selected);
    }

    public void postHit(class_1309 target, class_1657 attacker) {
        method_7909().method_7873(this, target, attacker);
    }

    public int getMaxUseTime() {
        return method_7909().method_7881(this);
    }

    /** Saves the stack as {id, Count, tag}. */
    public class_2487 writeNbt(class_2487 out) {
        out.method_10582("id", String.valueOf(class_7923.field_41178.getId(method_7909())));
        out.method_10567("Count", (byte) method_7947());
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }

    public static class_1799 fromNbt(class_2487 in) {
        // Nothing is caught here, while Minecraft's fromNbt turns a runtime exception during
        // reading into the empty stack.
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id")));
        class_1799 stack = new class_1799(item, in.method_10571("Count"));
        if (in.method_10573("tag", 10)) stack.nbt = in.method_10562("tag").method_10553();
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
