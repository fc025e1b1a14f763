// Stand-in for Minecraft's PlayerInventory (class_1661): a player's 36 main slots, 4 armour slots and the offhand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263, class_1275 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 getMainHandStack() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    /** insertStack: onto matching stacks, then into empty main slots; true when it all went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Tops up matching main slots in index order, unlike Minecraft, which tries the selected
        // hotbar stack and the offhand stack first.
        if (stack.isStackable()) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 s = field_7547.get(i);
                if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                    int n = Math.min(s.method_7914() - s.method_7947(), stack.method_7947());
                    s.method_7933(n);
                    stack.method_7934(n);
                }
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    /** Ticks every stack: main, armour and offhand, each with its index in its own list. */
    public void updateItems() {
        for (class_2371<class_1799> list : combined) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).method_7960()) list.get(i).inventoryTick(field_7546.method_37908(), field_7546, i, list == field_7547 && i == field_7545);
            }
        }
    }

    public int count(class_1792 item) {
        int n = 0;
        for (class_2371<class_1799> list : combined) for (class_1799 s : list) if (s.method_31574(item)) n += s.method_7947();
        return n;
    }

    private class_2371<class_1799> listOf(int slot) {
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
    }

    private int indexOf(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : combined) for (class_1799 s : list) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot < 0 || slot >= 41 ? class_1799.field_8037 : listOf(slot).get(indexOf(slot));
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(listOf(slot), indexOf(slot), amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(listOf(slot), indexOf(slot));
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Slots outside 0 to 40 reach a backing list and throw here, unlike Minecraft's inventory,
        // which ignores them.
        listOf(slot).set(indexOf(slot), stack);
    }

    /**
     * Does nothing here, unlike Minecraft, which counts a change.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Checks only that it is the owning player, unlike Minecraft, which also requires that
        // player to be present and within reach.
        return player == field_7546;
    }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : combined) list.clear();
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43471("container.inventory");
    }
}
