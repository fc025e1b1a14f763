package org.lanvino.endless_backrooms.client.ambient_sound.level_zero;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.lanvino.endless_backrooms.client.Endless_backroomsClient;

/**
 * Client-only looping ambient track; every value but the sound is set once at construction, and
 * the sound is picked when the sound manager asks for the sound set.
 */
@Environment(EnvType.CLIENT)
public class LevelZeroAmbientSound implements class_1113 {
    private final class_2960 soundId = Endless_backroomsClient.LEVEL_0_AMBIENT_SOUND.method_14833();
    private final class_3419 category = class_3419.field_15256;
    private final float volume;
    private final float pitch;
    private final boolean repeatable;
    private final int repeatDelay;
    private final boolean relative;
    private class_1111 sound;

    public LevelZeroAmbientSound() {
        this.volume = 1.0F;
        // Pitch is 1.0 minus 0 to 4 hundredths, so it falls in 0.96 to 1.0, e.g. a draw of 3 gives
        // 0.97, and stays fixed for this instance.
        this.pitch = 1.0F - class_5819.method_43047().method_43048(5) * 0.01F;
        // With zero repeat delay the loop restarts right away once it ends.
        this.repeatable = true;
        this.repeatDelay = 0;
        // Relative with zero coordinates keeps the loop on the listener instead of at a world
        // position.
        this.relative = true;
    }

    @Override
    public class_2960 method_4775() {
        return soundId;
    }

    @Override
    public class_3419 method_4774() {
        return category;
    }

    @Override
    public boolean method_4786() {
        return repeatable;
    }

    @Override
    public boolean method_4787() {
        return relative;
    }

    @Override
    public int method_4780() {
        return repeatDelay;
    }

    @Override
    public float method_4781() {
        return volume;
    }

    @Override
    public float method_4782() {
        return pitch;
    }

    // Posição no mundo (não usada pois é relativa ao jogador)
    @Override
    public double method_4784() {
        return 0.0;
    }

    @Override
    public double method_4779() {
        return 0.0;
    }

    @Override
    public double method_4778() {
        return 0.0;
    }

    @Override
    public class_1113.class_1114 method_4777() {
        return class_1113.class_1114.field_5478;
    }

    // The sound manager plays an instance only if it gets the sound set of its id and a sound from it.
    @Override
    public class_1146 method_4783(class_1144 soundManager) {
        class_1146 soundSet = soundManager.method_4869(soundId);
        sound = soundSet == null ? null : soundSet.method_4887(class_5819.method_43047());
        return soundSet;
    }

    @Override
    public class_1111 method_4776() {
        return sound;
    }
}
