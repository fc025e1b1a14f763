/*
 * Builds three fixed keyframe clips for a model's named bones (bone, bone3, bone4, bone5, bone7,
 * bone8) and exposes them as constants. Each clip starts from class_7184.class_7185.method_41818
 * with a length. It then adds one class_7179 per bone and channel through method_41820, and closes
 * with method_41821. Each class_7179 pairs a channel constant with a time-ordered run of
 * class_7186 keys, and every key passes the same field_37884. Rotation, translation and scaling
 * values come from AnimationHelper's three factory methods. The three fields are final and
 * assigned only in the static block.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;

@Environment(value= EnvType.CLIENT)
public class SkinStealerAnimation {
    /**
     * Twitch clip that moves bone7 alone. The same seven-key rotation pattern plays twice: once
     * over 0 to 0.25, then again over 0.25 to 0.5, shifted by 0.25.
     */
    public static final class_7184 convulsive;
    /**
     * Gait cycle of length 0.5. Four bones swing on the X axis in opposed pairs, while bone7 and
     * bone8 stay at neutral values.
     */
    public static final class_7184 walk;
    /**
     * Strike clip, shorter than the other two at 0.375, in which bone and bone5 rotate together.
     */
    public static final class_7184 attack;

    static {
        // The length 0.5 matches the final key time of every channel here. Keys are spaced about
        // 0.0417 apart. Rotation holds at zero for the first step, kicks to 12.5 on X at 0.0833
        // and dips to -3.89. It then mixes small Y and Z offsets, with Z going to +4.9936 and then
        // -8.3276, before returning to zero at 0.25. The second half repeats those values with
        // 0.25 added to each time, so 0.0833 becomes 0.3333. Translation stays (0,0,0) and scaling
        // stays (1,1,1) at 0, 0.25 and 0.5, so bone7 only rotates.
        convulsive =  class_7184.class_7185.method_41818(0.5F)
                .method_41820("bone7", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.0417F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.0833F, AnimationHelper.createRotationalVector(12.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.125F, AnimationHelper.createRotationalVector(-3.89F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.1667F, AnimationHelper.createRotationalVector(-2.9064F, 0.2542F, 4.9936F), class_7179.class_7181.field_37884), new class_7186(0.2083F, AnimationHelper.createRotationalVector(-2.4105F, -0.3172F, -8.3276F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.2917F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.3333F, AnimationHelper.createRotationalVector(12.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createRotationalVector(-3.89F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.4167F, AnimationHelper.createRotationalVector(-2.9064F, 0.2542F, 4.9936F), class_7179.class_7181.field_37884), new class_7186(0.4583F, AnimationHelper.createRotationalVector(-2.4105F, -0.3172F, -8.3276F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
                .method_41820("bone7", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
                .method_41820("bone7", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
                .method_41821();

        // Only walk inserts method_41817 between method_41818 and its first channel. Rotation keys
        // sit on a 0.125 grid in the pattern 0, peak, 0, opposite peak, 0. bone runs -20 then +20,
        // and bone5 mirrors it with +20 then -20. bone3 runs -22.5 then +27.5, while bone4 runs
        // +25 then -27.5, so this pair is opposed but with unequal amplitudes. bone7 gets a single
        // key at 0 per channel: zero rotation, zero translation and unit scale. bone8's rotation
        // keys at 0, 0.125, 0.25 and 0.5 (no 0.375) are all zero. Every multi-key channel ends at
        // 0.5, the length given to method_41818.
        walk =  class_7184.class_7185.method_41818(0.5F).method_41817()
        		.method_41820("bone", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.125F, AnimationHelper.createRotationalVector(-20.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createRotationalVector(20.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone3", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.125F, AnimationHelper.createRotationalVector(-22.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createRotationalVector(27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone3", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone3", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone4", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.125F, AnimationHelper.createRotationalVector(25.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createRotationalVector(-27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone4", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone4", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone5", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.125F, AnimationHelper.createRotationalVector(20.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createRotationalVector(-20.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone5", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone5", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone7", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone7", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone7", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone8", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.125F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone8", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        		.method_41820("bone8", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.25F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.5F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        		.method_41821();

        // The length 0.375 equals the final key time of each channel here. bone and bone5 get
        // identical rotation keys, so they move as one: 0 at the start, -145 on X at 0.2083, and
        // back to 0 at 0.375. The wind-up therefore takes 0.2083 and the return takes 0.1667.
        // Translation and scaling have only start and end keys, and both stay at neutral values.
        // bone3, bone4, bone7 and bone8 get no channels from this clip.
        attack =  class_7184.class_7185.method_41818(0.375F)
        .method_41820("bone", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.2083F, AnimationHelper.createRotationalVector(-145.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        .method_41820("bone", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        .method_41820("bone", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        .method_41820("bone5", new class_7179(class_7179.class_7183.field_37887, new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.2083F, AnimationHelper.createRotationalVector(-145.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        .method_41820("bone5", new class_7179(class_7179.class_7183.field_37886, new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)))
        .method_41820("bone5", new class_7179(class_7179.class_7183.field_37888, new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884), new class_7186(0.375F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)))
        .method_41821();
    }
}
