/*
 * Defines three keyframe animations for the clump model as static fields: move, bite and grab.
 * Each is built once, when the class initializes, through one fluent builder chain. The chain
 * starts with method_41818 and a length in seconds. It then makes one method_41820 call per bone
 * and channel, pairing a bone name with a class_7179 that lists its class_7186 keyframes, and ends
 * with method_41821. The channel constant always matches the vector helper used: field_37887 goes
 * with rotational vectors, field_37886 with translational ones and field_37888 with scaling ones.
 * Every keyframe uses the same interpolation constant, field_37884.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;

/**
 * Fabric's Environment annotation limits this class to the client, so the definitions must be
 * referenced only from client-side code. Every keyframe time stays within its animation's declared
 * length.
 */
@Environment(EnvType.CLIENT)
public class ClumpAnimation {
    /**
     * A 1.75-second cycle, and the only one of the three whose chain also calls method_41817. The
     * two sides are staggered. qianzhi2, shou4 and bone9 peak between 0.375 and 0.625, while
     * qianzhi1, shou3 and bone12 peak between 0.6667 and 1.1667. For example, qianzhi1 yaw holds 0
     * until 0.6667, reaches 32.5 at 0.9167, holds until 1.1667, then returns to 0 at 1.75. Every
     * track's final keyframe at 1.75 equals its starting value, so the pose at the end matches the
     * pose at time 0. The translation and scale tracks hold zero offset and unit scale at both
     * ends.
     */
    public static final class_7184 move = class_7184.class_7185.method_41818(1.75F).method_41817()
            .method_41820("qianzhi1",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6667F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.9167F, AnimationHelper.createRotationalVector(0.0F, 32.5F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.1667F, AnimationHelper.createRotationalVector(0.0F, 32.5F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("qianzhi1",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("qianzhi1",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))
            .method_41820("houzhi1",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.7500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.2500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 12.5F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("houzhi2",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.7500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.2500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 12.5F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("shou3",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6667F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.9167F, AnimationHelper.createRotationalVector(-43.5561F, -7.7018F, -21.2055F), class_7179.class_7181.field_37884),
            new class_7186(1.1667F, AnimationHelper.createRotationalVector(-45.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("shou3",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("shou3",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))
            .method_41820("qianzhi2",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3750F, AnimationHelper.createRotationalVector(0.0F, -42.5F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(0.0F, -42.5F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("qianzhi2",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("qianzhi2",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))
            .method_41820("shou4",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3750F, AnimationHelper.createRotationalVector(57.6471F, 12.0115F, -22.0899F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(60.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("shou4",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("shou4",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone10",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.7500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.2500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -17.5F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone11",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.7500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.2500F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -17.5F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone9",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3750F, AnimationHelper.createRotationalVector(10.0F, 0.0F, -35.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(12.5F, 0.0F, 2.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone9",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone9",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone12",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6667F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.9167F, AnimationHelper.createRotationalVector(-7.5F, 0.0F, -35.0F), class_7179.class_7181.field_37884),
            new class_7186(1.1667F, AnimationHelper.createRotationalVector(-12.5F, 0.0F, 2.5F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone12",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone12",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.75F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))

            .method_41821();
    /**
     * A one-second jaw motion. zui pitches to 27.5 by 0.25 while moving 14.67 along x. It then
     * settles back to 13.67 and holds from 0.375 to 0.625, before both channels return to zero at
     * 1.0. xiae swings to 17.5 on z and then to -2.5. shange starts at -15 rather than at 0.
     * Unlike zui, the last keyframe of both xiae and shange falls at 0.625, at -2.5, with none at
     * the 1.0 end.
     */
    public static final class_7184 bite = class_7184.class_7185.method_41818(1.0F)
            .method_41820("zui",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.25F, AnimationHelper.createRotationalVector(27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3750F, AnimationHelper.createRotationalVector(27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("zui",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.25F, AnimationHelper.createTranslationalVector(14.6700F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3750F, AnimationHelper.createTranslationalVector(13.6700F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createTranslationalVector(13.6700F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("zui",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))
            .method_41820("xiae",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 17.5F), class_7179.class_7181.field_37884),
            new class_7186(0.3750F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -2.5F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -2.5F), class_7179.class_7181.field_37884)}))
            .method_41820("shange",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -15.0F), class_7179.class_7181.field_37884),
            new class_7186(0.25F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -15.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3750F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -2.5F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(0.0F, 0.0F, -2.5F), class_7179.class_7181.field_37884)}))
            .method_41821();

    /**
     * A one-second reach that has no method_41817 call. qianzhi2 yaws out to +50 by 0.25 and holds
     * to 0.3333. It then sweeps across to -40 at 0.625 and returns to 0 at 1.0. shou4 pitches to
     * 27.5 and holds it from 0.25 through 0.625, while bone9 turns about all three axes at once.
     * All three bones share the keyframe times 0.25, 0.3333 and 0.625, so their peaks line up.
     */
    public static final class_7184 grab = class_7184.class_7185.method_41818(1.0F)
            .method_41820("qianzhi2",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.2500F, AnimationHelper.createRotationalVector(0.0F, 50.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3333F, AnimationHelper.createRotationalVector(0.0F, 50.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(0.0F, -40.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("qianzhi2",
            new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createTranslationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("qianzhi2",
            new class_7179(class_7179.class_7183.field_37888, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createScalingVector(1.0F, 1.0F, 1.0F), class_7179.class_7181.field_37884)}))
            .method_41820("shou4",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.25F, AnimationHelper.createRotationalVector(27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.3333F, AnimationHelper.createRotationalVector(27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(27.5F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))
            .method_41820("bone9",
            new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
            new class_7186(0.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
            new class_7186(0.25F, AnimationHelper.createRotationalVector(73.7234F, -36.0953F, -99.8198F), class_7179.class_7181.field_37884),
            new class_7186(0.3333F, AnimationHelper.createRotationalVector(65.2458F, -57.2579F, -88.3817F), class_7179.class_7181.field_37884),
            new class_7186(0.6250F, AnimationHelper.createRotationalVector(3.79F, -44.3329F, -22.8609F), class_7179.class_7181.field_37884),
            new class_7186(1.0F, AnimationHelper.createRotationalVector(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)}))

            .method_41821();
}
