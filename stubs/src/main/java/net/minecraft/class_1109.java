// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound instance of a sound event, as music or at a
// position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a sound instance's settings as given.
 */
public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final class_3419 category;
    private final float volume;
    private final float pitch;
    private final boolean repeat;
    private final boolean relative;
    private final double x;
    private final double y;
    private final double z;
    private final class_1113.class_1114 attenuation;
    private final class_5819 random = class_5819.method_43047();
    @Nullable
    private class_1111 sound;

    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, boolean repeat, boolean relative,
                      class_1113.class_1114 attenuation, double x, double y, double z) {
        this.id = id;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.repeat = repeat;
        this.relative = relative;
        this.attenuation = attenuation;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** music: the event's sound in the music category, on the listener, not repeating. */
    public static class_1109 method_4759(class_3414 sound) {
        return new class_1109(sound.method_14833(), class_3419.field_15253, 1.0f, 1.0f, false, true, class_1113.class_1114.field_5478, 0, 0, 0);
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }

    @Override
    public class_1146 method_4783(class_1144 soundManager) {
        class_1146 set = soundManager.method_4869(id);
        // An unknown id leaves the sound null here, where Minecraft sets its missing-sound
        // placeholder.
        sound = set == null ? null : set.method_4887(random);
        return set;
    }

    @Override
    public class_1111 method_4776() {
        return sound;
    }

    @Override
    public class_3419 method_4774() {
        return category;
    }

    @Override
    public boolean method_4786() {
        return repeat;
    }

    @Override
    public boolean method_4787() {
        return relative;
    }

    @Override
    public int method_4780() {
        return 0;
    }

    @Override
    public float method_4781() {
        // Minecraft also multiplies volume and pitch by those of the chosen sound, but here both
        // are returned as stored.
        return volume;
    }

    @Override
    public float method_4782() {
        return pitch;
    }

    @Override
    public double method_4784() {
        return x;
    }

    @Override
    public double method_4779() {
        return y;
    }

    @Override
    public double method_4778() {
        return z;
    }

    @Override
    public class_1113.class_1114 method_4777() {
        return attenuation;
    }
}
