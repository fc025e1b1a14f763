// Stand-in for Minecraft's ChunkSection (class_2826): the block states of a 16x16x16 cube.
package net.minecraft;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];
    private int nonAirCount;
    private int randomTickCount;
    private int lightSourceCount;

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
        if (old.hasRandomTicks()) randomTickCount--;
        if (state.hasRandomTicks()) randomTickCount++;
        if (old.getLuminance() > 0) lightSourceCount--;
        if (state.getLuminance() > 0) lightSourceCount++;
        return old;
    }

    /** Whether any block here gives off light. */
    public boolean hasLightSources() {
        return lightSourceCount > 0;
    }

    /** hasRandomTicks: whether any block here takes random ticks. */
    public boolean hasRandomTicks() {
        return randomTickCount > 0;
    }

    public boolean method_38292() {
        return nonAirCount == 0;
    }
}
