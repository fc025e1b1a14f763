package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7184;

/**
 * Holds the scit's keyframe animation. The keyframes are art, so standby is a blank placeholder: a
 * looping clip with no bone channels, which leaves every bone in its rest pose.
 */
@Environment(value= EnvType.CLIENT)
public class ScitAnimation {
    /**
     * Played all the time by ScitModel; one second long, looping.
     */
    public static final class_7184 standby = class_7184.class_7185.method_41818(1.0F).method_41817().method_41821();
}
