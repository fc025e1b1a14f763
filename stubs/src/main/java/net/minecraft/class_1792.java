// Stand-in for Minecraft's Item (class_1792): an item type and what using it does.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

/**
 * Settings hold only stack size, durability, rarity and food, so the recipe remainders, fire
 * resistance and feature flags of Minecraft's item settings do not exist here.
 */
public class class_1792 implements class_1935 {
    /** The item of each block; filled when a block item is registered (Fabric API tracks this for mods). */
    public static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;
    @Nullable
    private final class_4174 foodComponent;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
        this.foodComponent = settings.foodComponent;
    }

    public static class_1792 fromBlock(class_2248 block) {
        return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean isDamageable() {
        return maxDamage > 0;
    }

    public boolean method_19263() {
        return foodComponent != null;
    }

    @Nullable
    public class_4174 method_19264() {
        return foodComponent;
    }

    /** use: a food item starts being eaten; anything else passes. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (method_19263()) {
            if (user.canConsume(foodComponent.isAlwaysEdible())) return class_5328.method_29282(world, user, hand);
            return class_1271.method_22431(stack);
        }
        return class_1271.method_22430(stack);
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** finishUsing: food is eaten; other items are left as they are. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return method_19263() ? user.method_18866(world, stack) : stack;
    }

    public class_1839 method_7853(class_1799 stack) {
        return method_19263() ? class_1839.field_8950 : class_1839.field_8952;
    }

    public int method_7881(class_1799 stack) {
        if (method_19263()) return foodComponent.isSnack() ? 16 : 32;
        return 0;
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public boolean method_7870(class_1799 stack) {
        return maxCount == 1 && isDamageable();
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public boolean isItemBarVisible(class_1799 stack) {
        return stack.isDamaged();
    }

    /** getItemBarStep: the remaining durability in thirteenths. */
    public int method_31569(class_1799 stack) {
        return Math.round(13.0f - stack.method_7919() * 13.0f / maxDamage);
    }

    public int method_31571(class_1799 stack) {
        float f = Math.max(0.0f, (maxDamage - (float) stack.method_7919()) / maxDamage);
        return java.awt.Color.HSBtoRGB(f / 3.0f, 1.0f, 1.0f) & 0xFFFFFF;
    }

    public float getMiningSpeedMultiplier(class_1799 stack, class_2680 state) {
        return 1.0f;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.getId(this);
        // An unregistered item gets this key here, while Minecraft's item registry falls back to
        // air's id and so gives air's key.
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 getName(class_1799 stack) {
        return class_2561.method_43471(getTranslationKey());
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.getId(this);
        // Likewise, an unregistered item prints its class name here, where Minecraft prints air.
        return id == null ? getClass().getSimpleName() : id.method_12832();
    }

    // Stand-in for Item.Settings (class_1793).
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity = class_1814.field_8906;
        class_4174 foodComponent;

        public class_1793 method_19265(class_4174 food) {
            this.foodComponent = food;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 maxDamageIfAbsent(int maxDamage) {
            return this.maxDamage == 0 ? method_7895(maxDamage) : this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
