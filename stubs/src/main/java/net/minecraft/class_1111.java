// Stand-in for Minecraft's Sound (class_1111): one sound file of a sound event, as sounds.json lists it.
package net.minecraft;

public class class_1111 {
    private final class_2960 id;
    private final float volume;
    private final float pitch;
    private final int weight;
    private final boolean stream;

    public class_1111(class_2960 id, float volume, float pitch, int weight, boolean stream) {
        this.id = id;
        this.volume = volume;
        this.pitch = pitch;
        this.weight = weight;
        this.stream = stream;
    }

    public class_2960 getIdentifier() {
        return id;
    }

    /** The file: assets/<namespace>/sounds/<path>.ogg. */
    public class_2960 getLocation() {
        return new class_2960(id.method_12836(), "sounds/" + id.method_12832() + ".ogg");
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isStreamed() {
        return stream;
    }
}
