// Stand-in for Minecraft's ChunkSection (class_2826): the block states of a 16x16x16 cube.
package net.minecraft;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];
    private int nonAirCount;

    public class_2826() {
        java.util.Arrays.fill(states, class_2246.field_10124.method_9564());
    }

    public class_2680 method_12254(int x, int y, int z) {
        return states[(y << 8) | (z << 4) | x];
    }

    public class_2680 setBlockState(int x, int y, int z, class_2680 state) {
        int i = (y << 8) | (z << 4) | x;
        class_2680 old = states[i];
        states[i] = state;
        if (!old.method_26215()) nonAirCount--;
        if (!state.method_26215()) nonAirCount++;
        return old;
    }

    public boolean method_38292() {
        return nonAirCount == 0;
    }
}
