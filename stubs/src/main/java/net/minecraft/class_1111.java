// Stand-in for Minecraft's Sound (class_1111): one sound file of a sound event, as sounds.json lists it, with its
// weight in the draw.
package net.minecraft;

/**
 * Keeps only id and weight; Minecraft's Sound also holds volume, pitch and streaming settings.
 */
public class class_1111 {
    private final class_2960 id;
    private final int weight;

    public class_1111(class_2960 id, int weight) {
        this.id = id;
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "Sound[" + id + "]";
    }
}
