// Stand-in for Minecraft's ScreenHandler (class_1703): the slots and synced properties of an open screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    @Nullable
    private final class_3917<?> type;
    private final List<class_3913> propertyDelegates = new ArrayList<>();
    private final List<int[]> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** addProperties: each index of the delegate is synced to the client's copy. */
    protected void method_17360(class_3913 delegate) {
        propertyDelegates.add(delegate);
        for (int i = 0; i < delegate.method_17389(); i++) properties.add(new int[]{propertyDelegates.size() - 1, i});
    }

    /** The current value of every synced property, in the order they were added. */
    public int[] getPropertyValues() {
        int[] values = new int[properties.size()];
        for (int i = 0; i < values.length; i++) {
            int[] p = properties.get(i);
            values[i] = propertyDelegates.get(p[0]).method_17390(p[1]);
        }
        return values;
    }

    /** setProperty: sets one synced property, as the client does on a property packet. */
    public void setProperty(int id, int value) {
        int[] p = properties.get(id);
        propertyDelegates.get(p[0]).method_17391(p[1], value);
    }

    public class_1735 getSlot(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void setCursorStack(class_1799 stack) {
        this.cursorStack = stack;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /** Shift-clicks a slot: quick-moves until nothing more moves. */
    public void quickMoveAll(class_1657 player, int slot) {
        class_1799 moved = method_7601(player, slot);
        while (!moved.method_7960() && class_1799.method_31577(getSlot(slot).method_7677(), moved)) {
            moved = method_7601(player, slot);
        }
    }

    /**
     * Does nothing with the cursor stack; Minecraft returns it to the player's inventory or drops
     * it when the screen closes.
     */
    public void onClosed(class_1657 player) {
    }

    /**
     * insertItem: moves as much of the stack as fits into slots start..end-1 (backwards if
     * fromLast), first onto matching stacks, then into empty slots that accept it.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 target = slot.method_7677();
                if (target.method_7960() || !class_1799.method_31577(stack, target)) continue;
                int max = slot.getMaxItemCount(target);
                int room = max - target.method_7947();
                if (room <= 0) continue;
                int amount = Math.min(room, stack.method_7947());
                target.method_7933(amount);
                stack.method_7934(amount);
                slot.method_7668();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            if (slot.method_7681() || !slot.method_7680(stack)) continue;
            int amount = Math.min(slot.getMaxItemCount(stack), stack.method_7947());
            slot.method_48931(stack.split(amount));
            moved = true;
            break;
        }
        return moved;
    }
}
