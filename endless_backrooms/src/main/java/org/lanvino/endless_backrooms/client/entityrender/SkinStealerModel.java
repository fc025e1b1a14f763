/*
 * Builds the skin stealer's own bone hierarchy and poses it each frame from keyframed animations,
 * choosing a convulsion, attack, walk or rest pose. The constructor looks up the bones laid out by
 * getTexturedModelData by name, stores each in boneMap and records its starting pivot in
 * defaultPivots, so translations can be applied as offsets and undone at rest. method_2819
 * compares each entity's stolen-skin id with the one seen on its previous frame, and a change
 * starts a short convulsion. applyAnimation then samples every channel of the chosen animation
 * through lerpKeyframes and writes the results onto the matching bones, while resetBones restores
 * the captured pose.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.minecraft.class_7094;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;

import org.joml.Vector3f;
import org.lanvino.endless_backrooms.entity.SkinStealerEntity;

@Environment(EnvType.CLIENT)
public class SkinStealerModel extends class_5597<SkinStealerEntity> {
    /**
     * Layer id paired with getTexturedModelData; SkinStealerRenderer bakes the root part passed to
     * the constructor from this layer.
     */
    public static final class_5601 LAYER = new class_5601(new class_2960("endless_backrooms", "skin_stealer"), "main");

    private final class_630 root;
    /**
     * Keyed by the bone names the animations use; a channel whose name is absent here, such as
     * cube_r1, is skipped.
     */
    private final Map<String, class_630> boneMap = new HashMap<>();
    /**
     * Pivot each bone had when registered, used as the base for translation channels and restored
     * by resetBones.
     */
    private final Map<String, Vector3f> defaultPivots = new HashMap<>();

    public final class_7094 walkState = new class_7094();
    public final class_7094 attackState = new class_7094();

    /**
     * Kept per entity, since every skin stealer shares this model instance.
     */
    private final Map<SkinStealerEntity, Optional<UUID>> lastStolenUuids = new WeakHashMap<>();
    /**
     * The animation progress at which the stolen skin changed; no entry means no convulsion is
     * playing.
     */
    private final Map<SkinStealerEntity, Float> convulsionStarts = new WeakHashMap<>();

    public SkinStealerModel(class_630 root) {
        this.root = root;

        // Lookups must follow the parent chain built in getTexturedModelData: bone and bone5 hang
        // under bone2, and bone8 and bone9 hang under those two.
        class_630 bone2 = root.method_32086("bone2");
        registerBone("bone2", bone2);

        class_630 bone = bone2.method_32086("bone");
        registerBone("bone", bone);
        registerBone("bone8", bone.method_32086("bone8"));

        registerBone("bone3", bone2.method_32086("bone3"));
        registerBone("bone4", bone2.method_32086("bone4"));

        class_630 bone5 = bone2.method_32086("bone5");
        registerBone("bone5", bone5);
        registerBone("bone9", bone5.method_32086("bone9"));

        registerBone("bone6", bone2.method_32086("bone6"));
        registerBone("bone7", bone2.method_32086("bone7"));
    }

    /**
     * Registering a name twice replaces both its part and its stored default pivot.
     */
    private void registerBone(String name, class_630 part) {
        boneMap.put(name, part);
        // Capture pivot BEFORE any animation modifies it
        defaultPivots.put(name, new Vector3f(part.field_3657, part.field_3656, part.field_3655));
    }

    /**
     * Lays out the hierarchy on a 64 by 64 texture: bone2 is an empty group at (3, 24, 0) that
     * carries all other bones, directly or through bone and bone5.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();

        // Child pivots are relative to their parent, so bone's pivot at (2, -22, 0) sits at (5, 2,
        // 0) in bone2's parent space.
        class_5610 bone2 = modelPartData.method_32117("bone2", class_5606.method_32108(), class_5603.method_32090(3.0F, 24.0F, 0.0F));

        class_5610 bone = bone2.method_32117("bone", class_5606.method_32108().method_32101(16, 31).method_32098(-1.0F, -1.0F, -1.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(2.0F, -22.0F, 0.0F));

        bone.method_32117("bone8", class_5606.method_32108().method_32101(32, 31).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(1.0F, 6.0F, 1.0F));

        bone2.method_32117("bone3", class_5606.method_32108().method_32101(0, 29).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(-5.0F, -12.0F, 1.0F));

        bone2.method_32117("bone4", class_5606.method_32108().method_32101(24, 15).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(-1.0F, -12.0F, 1.0F));

        class_5610 bone5 = bone2.method_32117("bone5", class_5606.method_32108().method_32101(28, 0).method_32098(-3.0F, -1.0F, -1.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(-8.0F, -22.0F, 0.0F));

        bone5.method_32117("bone9", class_5606.method_32108().method_32101(40, 11).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(-1.0F, 6.0F, 1.0F));

        bone2.method_32117("bone6", class_5606.method_32108().method_32101(0, 15).method_32098(-7.0F, -22.0F, -1.0F, 8.0F, 10.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        class_5610 bone7 = bone2.method_32117("bone7", class_5606.method_32108(), class_5603.method_32090(-3.0F, -24.0F, 1.0F));
        // The extra arguments are rotation angles in radians, so cube_r1 is tilted 0.0436 rad,
        // about 2.5 degrees, about X inside the empty bone7 group.
        bone7.method_32117("cube_r1", class_5606.method_32108().method_32101(0, 0).method_32098(-7.0F, -7.0F, -4.0F, 8.0F, 9.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, 0.0F, 1.0F, 0.0436F, 0.0F, 0.0F));

        return class_5607.method_32110(modelData, 64, 64);
    }

    @Override
    public class_630 method_32008() {
        // The whole hierarchy hangs from this one part.
        return root;
    }

    /**
     * Runs each frame before drawing; the branches are tested in order, so at most one animation
     * is applied.
     */
    @Override
    public void method_2819(SkinStealerEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        Optional<UUID> currentUuid = entity.getStolenSkinUuid();
        Optional<UUID> lastStolenUuid = lastStolenUuids.getOrDefault(entity, Optional.empty());
        
        // gained covers both a first theft and a switch to another player's id; lost covers a
        // clear. Last empty and current A gives gained, last A and current B gives gained, and
        // last A and current empty gives lost.
        boolean gained = currentUuid.isPresent() && !currentUuid.equals(lastStolenUuid);
        boolean lost = lastStolenUuid.isPresent() && currentUuid.isEmpty();
        
        if (gained || lost) {
            // Any change during a running convulsion restarts it from its first tick.
            convulsionStarts.put(entity, animationProgress);
        }
        // Stored on every frame, even without a change, so the next frame compares against this
        // one.
        lastStolenUuids.put(entity, currentUuid);
        
        // Convulsion takes priority over attack and walk. It follows the animation progress in
        // ticks, so it covers about 11/20 s at any frame rate before being switched off.
        Float convulsionStart = convulsionStarts.get(entity);
        if (convulsionStart != null) {
            // The +1 makes the first frame sample one tick in: a start of 100 and a progress of
            // 100 give 1 tick, or 0.05 s.
            float convulsiveTicks = animationProgress - convulsionStart + 1;
            applyAnimation(SkinStealerAnimation.convulsive, convulsiveTicks / 20.0f);
            // The frame that passes 10 ticks still draws the convulsion; the next frame falls
            // through to attack, walk or rest.
            if (convulsiveTicks > 10) convulsionStarts.remove(entity);
        } else if (entity.field_6279 > 0) {
            // Starts the attack state at the entity's age; repeated calls while it is running
            // leave it as is.
            attackState.method_41324(entity.field_6012);
            // The counter is in ticks, so dividing by 20 gives seconds: a value of 10 samples the
            // attack at 0.5 s.
            applyAnimation(SkinStealerAnimation.attack, entity.field_6279 / 20.0f);
        } else if (limbDistance > 0.01f) {
            walkState.method_41324(entity.field_6012);
            // Walk time follows limb swing rather than wall time: a limbAngle of 10 samples 1.75
            // s, so faster movement plays the walk faster.
            applyAnimation(SkinStealerAnimation.walk, limbAngle * 0.175f);
        } else {
            // With no animation chosen, every registered bone returns to its captured pose.
            resetBones();
        }
    }

    /**
     * Looping animations wrap and one-shot ones clamp: with a length of 1.0, 2.3 s becomes 0.3 s
     * when looping and 1.0 s otherwise. A looping animation of zero length passes its time through
     * unchanged.
     */
    private void applyAnimation(class_7184 animation, float seconds) {
        float length = animation.comp_597();
        if (animation.comp_598() && length > 0) {
            seconds %= length;
        } else if (!animation.comp_598()) {
            seconds = Math.min(seconds, length);
        }

        // Several channels may target one bone; each writes only its own kind of value, so they do
        // not overwrite one another.
        for (Map.Entry<String, List<class_7179>> entry : animation.comp_599().entrySet()) {
            class_630 part = boneMap.get(entry.getKey());
            if (part == null) continue; // Skip bones we don't care about

            for (class_7179 t : entry.getValue()) {
                Vector3f vec = lerpKeyframes(t.comp_596(), seconds);
                // A channel with no keyframes changes nothing.
                if (vec == null) continue;

                // Keyframe values are in degrees; only the rotation branch uses these radian
                // values.
                float rx = (float) Math.toRadians(vec.x());
                float ry = (float) Math.toRadians(vec.y());
                float rz = (float) Math.toRadians(vec.z());

                // This kind is written as an offset from the captured default pivot rather than
                // the current one, so frames never accumulate: a default y of 6 with a value of 2
                // gives 8 every frame.
                if (t.comp_595() == class_7179.class_7183.field_37886) {
                    Vector3f def = defaultPivots.get(entry.getKey());
                    if (def != null) {
                        part.method_2851(def.x() + vec.x(), def.y() + vec.y(), def.z() + vec.z());
                    }
                } else if (t.comp_595() == class_7179.class_7183.field_37887) {
                    // Rotation replaces the part's angles outright, in radians.
                    part.method_33425(rx, ry, rz);
                } else if (t.comp_595() == class_7179.class_7183.field_37888) {
                    // The third kind sets scale straight from the raw values, where 1 leaves size
                    // unchanged.
                    part.field_37938 = vec.x();
                    part.field_37939 = vec.y();
                    part.field_37940 = vec.z();
                }
            }
        }
    }

    /**
     * Returns the first keyframe's value before the first time, the last one's after the last
     * time, and a linear blend of the bracketing pair in between, assuming keyframes are sorted by
     * time. Keyframes at (0 s, 0) and (0.5 s, 10) sampled at 0.25 s give t = 0.5 and a value of 5.
     */
    private static Vector3f lerpKeyframes(class_7186[] keyframes, float time) {
        if (keyframes.length == 0) return null;
        // A copy is returned, so the caller's vector is separate from the one stored in the
        // keyframe.
        if (time <= keyframes[0].comp_600()) return new Vector3f(keyframes[0].comp_601());

        for (int i = 0; i < keyframes.length - 1; i++) {
            class_7186 k1 = keyframes[i];
            class_7186 k2 = keyframes[i + 1];
            if (time >= k1.comp_600() && time <= k2.comp_600()) {
                float t = (time - k1.comp_600()) / (k2.comp_600() - k1.comp_600());
                Vector3f v1 = k1.comp_601();
                Vector3f v2 = k2.comp_601();
                return new Vector3f(v1.x() + t * (v2.x() - v1.x()), v1.y() + t * (v2.y() - v1.y()), v1.z() + t * (v2.z() - v1.z()));
            }
        }
        // Reached when time lies past the last keyframe, including when there is only one
        // keyframe.
        return new Vector3f(keyframes[keyframes.length - 1].comp_601());
    }

    /**
     * Zero angles, default pivot and unit scale for every registered bone.
     */
    private void resetBones() {
        for (Map.Entry<String, class_630> entry : boneMap.entrySet()) {
            class_630 part = entry.getValue();
            part.method_33425(0.0f, 0.0f, 0.0f);
            Vector3f def = defaultPivots.get(entry.getKey());
            if (def != null) {
                part.method_2851(def.x(), def.y(), def.z());
            }
            part.field_37938 = 1.0f;
            part.field_37939 = 1.0f;
            part.field_37940 = 1.0f;
        }
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        // Draws the whole tree from root, passing the light, overlay and tint on to each cube.
        root.method_22699(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
    }
}
