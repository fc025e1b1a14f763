// Stand-in for Minecraft's Block (class_2248): a block type with its states.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 {
    private static final List<class_2680> STATE_IDS = new ArrayList<>();
    protected final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.stateManager = builder.build(class_2680::new);
        this.method_9590(this.stateManager.method_11664());
        synchronized (STATE_IDS) {
            STATE_IDS.addAll(stateManager.getStates());
        }
    }

    /** getRawIdFromState: the state's index among all block states made so far. */
    public static int method_9507(class_2680 state) {
        synchronized (STATE_IDS) {
            // An unknown state gives 0 here; Minecraft's id list gives -1 for it.
            return Math.max(0, STATE_IDS.indexOf(state));
        }
    }

    /** getBlockFromItem: the block a block item places, else air. */
    public static class_2248 method_9503(class_1792 item) {
        return item instanceof class_1747 blockItem ? blockItem.method_7711() : class_2246.field_10124;
    }

    /** createCuboidShape: a shape in sixteenths of a block. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** appendProperties: blocks add their state properties here. */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    /** getPlacementState: the state a player places; the default state unless the block says otherwise. */
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    /** onPlaced: after a player placed the block. */
    public void onPlaced(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    /** onBreak: before a player breaks the block. */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Only the break-particle event; Minecraft also angers piglins and emits a block-destroy
        // game event.
        world.method_8444(player, 2001, pos, method_9507(state));
    }

    /** randomDisplayTick: client-side effects. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.fromBlock(this);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.getId(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
