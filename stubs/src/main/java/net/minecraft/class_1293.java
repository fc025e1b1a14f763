// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect on an entity, its level and time left.
package net.minecraft;

/**
 * Tracks one effect's level and remaining ticks.
 */
public class class_1293 {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_1291 type) {
        this(type, 0, 0);
    }

    public class_1293(class_1291 type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    public class_1291 method_5579() {
        return type;
    }

    public int method_5578() {
        return amplifier;
    }

    public int getDuration() {
        return duration;
    }

    public boolean shouldShowParticles() {
        return showParticles;
    }

    public boolean shouldShowIcon() {
        return showIcon;
    }

    /** Takes a new instance of the same effect when it is stronger or lasts longer. */
    public boolean upgrade(class_1293 other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    /** One tick: the effect's work when due, then one tick less; false once it has run out. */
    public boolean update(class_1309 entity) {
        // An infinite duration (-1) ends at once here, while Minecraft keeps such effects.
        if (duration > 0) {
            if (type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return type + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
