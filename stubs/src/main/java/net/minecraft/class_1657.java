// Stand-in for Minecraft's PlayerEntity (class_1657): a player with an inventory, hunger, item cooldowns, an open
// screen, and the actions a player takes (using items and blocks, attacking, interacting).
package net.minecraft;

import java.util.OptionalInt;
import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    public final class_1723 playerScreenHandler;
    public class_1703 field_7512;
    private final String name;
    private boolean creative;
    public int experienceLevel;
    public int totalExperience;
    protected int syncIdCounter;

    static {
        net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(class_1299.PLAYER, createPlayerAttributes());
    }

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        this.playerScreenHandler = new class_1723(inventory);
        this.field_7512 = playerScreenHandler;
        this.stepHeight = 0.6f;
    }

    public static class_5132.class_5133 createPlayerAttributes() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23719, 0.1).add(class_5134.ARMOR).add(class_5134.KNOCKBACK_RESISTANCE);
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470(name);
    }

    public String getNameString() {
        return name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public boolean method_7337() {
        // A plain flag set through setCreative, unlike Minecraft, which derives this from the
        // player's game mode.
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public class_3419 getSoundCategory() {
        return class_3419.field_15248;
    }

    // Equipment lives in the inventory.

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.getMainHandStack();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.getEntitySlotId());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.getEntitySlotId(), stack);
        }
    }

    public boolean canConsume(boolean ignoreHunger) {
        return creative || ignoreHunger || hungerManager.isNotFull();
    }

    /** eatFood: the food's hunger and saturation, then what any living entity gets from eating. */
    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        this.method_7344().method_7579(stack.method_7909(), stack);
        return super.method_18866(world, stack);
    }

    public void method_7322(float exhaustion) {
        if (!creative && !method_37908().field_9236) hungerManager.addExhaustion(exhaustion);
    }

    /** giveItemStack: into the inventory; true when it all went in. */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // Spawns the item with no motion and ignores retainOwnership, unlike Minecraft, which
        // throws it along the player's look and, when asked, records the player as its thrower.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.setPickupDelay(40);
        method_37908().method_8649(item);
        return item;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    /** openHandledScreen: makes the factory's screen handler the open one. */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        syncIdCounter = syncIdCounter % 100 + 1;
        class_1703 handler = factory.createMenu(syncIdCounter, inventory, this);
        if (handler == null) return OptionalInt.empty();
        // Replaces the open handler without calling onClosed on the previous one, unlike
        // Minecraft's server player, which closes the old screen first.
        this.field_7512 = handler;
        onScreenHandlerOpened(handler, factory.method_5476());
        return OptionalInt.of(syncIdCounter);
    }

    protected void onScreenHandlerOpened(class_1703 handler, class_2561 title) {
    }

    public void closeHandledScreen() {
        field_7512.onClosed(this);
        field_7512 = playerScreenHandler;
    }

    public void openMerchant(class_1915 merchant, class_2561 name, int levelProgress) {
    }

    /** wakeUp(skipSleepTimer, updateSleepingPlayers). */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        // Both flags are ignored and no sleep timer is kept, unlike Minecraft, where they reset
        // the sleep timer and update the world's sleeping players.
        super.method_18400();
    }

    @Override
    public void method_18400() {
        method_7358(true, true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            itemCooldownManager.update();
            hungerManager.update(this);
            inventory.updateItems();
            if (!field_7512.method_7597(this)) closeHandledScreen();
        }
    }

    @Override
    protected void tickStatusEffects() {
        super.tickStatusEffects();
    }

    // Actions a player takes

    /** Uses the item in hand on nothing: its use, and a held use that finishes over the following ticks. */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || itemCooldownManager.method_7904(stack.method_7909())) return class_1269.field_5811;
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.use(method_37908(), this, hand);
        class_1799 after = result.method_5466();
        if (after == stack && after.method_7947() == count && !isUsingItem()) return result.method_5467();
        if (creative && after != stack) after.method_7939(count);
        setStackInHand(hand, after);
        return result.method_5467();
    }

    /** Uses the hand on a block face: the block's own use (unless sneaking with an item), then the item's. */
    public class_1269 useItemOnBlock(class_1268 hand, class_3965 hit) {
        class_1799 stack = method_5998(hand);
        class_2680 state = method_37908().method_8320(hit.method_17777());
        boolean skipBlock = method_5715() && (!getMainHandStack().method_7960() || !getOffHandStack().method_7960());
        if (!skipBlock) {
            class_1269 result = state.onUse(method_37908(), this, hand, hit);
            if (result.method_23665()) return result;
        }
        if (stack.method_7960() || itemCooldownManager.method_7904(stack.method_7909())) return class_1269.field_5811;
        int count = stack.method_7947();
        class_1269 result = stack.useOnBlock(new class_1838(this, hand, hit));
        if (creative) stack.method_7939(count);
        return result;
    }

    /**
     * Breaks a block as the player mining it: the block's onBreak, then air in its place with its
     * item dropped unless creative. Survival players cannot break unbreakable blocks.
     */
    public boolean breakBlock(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        if (state.method_26215() || !creative && state.method_26214(method_37908(), pos) < 0) return false;
        state.method_26204().method_9576(method_37908(), pos, state, this);
        // Drops come without the held tool and the tool takes no wear, unlike Minecraft's break
        // path, which passes the tool, so its enchantments and durability apply.
        return method_37908().method_8651(pos, !creative, this);
    }

    /** Uses the hand on an entity: the entity's interaction first, then the item's. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (entity instanceof class_1308 mob) {
            class_1269 result = mob.interact(this, hand);
            if (result.method_23665()) return result;
        }
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            class_1799 used = creative ? stack.method_7972() : stack;
            return used.useOnEntity(this, living, hand);
        }
        return class_1269.field_5811;
    }

    /** Attacks an entity with the main hand: its attack damage, then the item's postHit. */
    public void attack(class_1297 target) {
        float damage = (float) getAttributeValue(class_5134.field_23721);
        class_1799 stack = getMainHandStack();
        // The sword or tool bonus is added by hand here, unlike Minecraft, where it comes through
        // the main-hand item's attribute modifiers and attacks also weigh cooldown, critical hits
        // and enchantments.
        if (stack.method_7909() instanceof class_1829 sword) damage += sword.method_8020();
        else if (stack.method_7909() instanceof class_1766 tool) damage += tool.getAttackDamage();
        swingHand(class_1268.field_5808);
        if (target.method_5643(method_48923().method_48802(this), damage) && target instanceof class_1309 living) {
            class_243 before = living.method_18798();
            double dx = living.method_23317() - method_23317(), dz = living.method_23321() - method_23321();
            double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
            // A fixed push of 0.4 away from the player and 0.1 up that ignores knockback
            // resistance, unlike Minecraft's knockback.
            living.setVelocity(before.method_1031(dx / len * 0.4, 0.1, dz / len * 0.4));
            stack.postHit(living, this);
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_2499 items = new class_2499();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 s = inventory.method_5438(i);
            if (s.method_7960()) continue;
            class_2487 c = s.writeNbt(new class_2487());
            c.method_10567("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : -106));
            items.add(c);
        }
        nbt.method_10566("Inventory", items);
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
        nbt.method_10569("foodLevel", hungerManager.method_7586());
        nbt.method_10548("foodSaturationLevel", hungerManager.method_7589());
        nbt.method_10569("XpLevel", experienceLevel);
        nbt.method_10569("XpTotal", totalExperience);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.method_5448();
        class_2499 items = nbt.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 c = items.getCompound(i);
            int slot = c.method_10571("Slot");
            int index = slot >= 0 && slot < 36 ? slot : slot >= 100 && slot < 104 ? 36 + slot - 100 : slot == -106 ? 40 : -1;
            if (index >= 0) inventory.method_5447(index, class_1799.fromNbt(c));
        }
        inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
        if (nbt.method_10545("foodLevel")) hungerManager.method_7580(nbt.method_10550("foodLevel"));
        if (nbt.method_10545("foodSaturationLevel")) hungerManager.method_7581(nbt.method_10583("foodSaturationLevel"));
        experienceLevel = nbt.method_10550("XpLevel");
        totalExperience = nbt.method_10550("XpTotal");
    }

}
