/*
 * Poses and renders one shared client-side model for every clump entity, choosing a keyframe
 * animation from each entity's attack state and movement. The constructor records each named
 * bone's rest pivot and angles. method_2819 tracks when each entity's state began, then picks
 * grab, bite, move or a reset to rest. applyAnimation samples keyframes through lerpKeyframes and
 * writes them onto the parts. method_2828 renders the root part, so it shows whatever pose
 * method_2819 last set.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_630;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7833;

import org.joml.Vector3f;
import org.lanvino.endless_backrooms.entity.ClumpEntity;

@Environment(EnvType.CLIENT)
public class ClumpModel extends class_5597<ClumpEntity> {
    public static final class_5601 LAYER = new class_5601(
            new class_2960("endless_backrooms", "clump"), "main");

    private final class_630 root;
    /**
     * Keyed by the flat bone names given in the constructor; an animation bone whose name is
     * missing here is skipped, so these keys must match the animation's names.
     */
    private final Map<String, class_630> boneMap = new HashMap<>();
    private final Map<String, org.joml.Vector3f> defaultPivots = new HashMap<>();
    private final Map<String, org.joml.Vector3f> defaultAngles = new HashMap<>();
    /**
     * Animation timing is kept per entity, since every clump shares this model instance.
     */
    private final Map<ClumpEntity, Integer> lastStates = new WeakHashMap<>();
    /**
     * Holds the animationProgress value at which each entity's current state began; because of the
     * weak keys, entries go once the entity is no longer referenced elsewhere.
     */
    private final Map<ClumpEntity, Float> stateStartProgress = new WeakHashMap<>();

    public ClumpModel(class_630 root) {
        this.root = root;
        // Nested bones are looked up by walking the child path from "bone", but they are stored
        // under their own flat names; "bone" itself is never registered, so it never moves.
        class_630 bone = root.method_32086("bone");

        registerBone("zui", bone.method_32086("zui"));
        registerBone("xiae", bone.method_32086("zui").method_32086("xiae"));
        registerBone("shange", bone.method_32086("zui").method_32086("shange"));
        registerBone("qianzhi1", bone.method_32086("qianzhi1"));
        registerBone("shou3", bone.method_32086("qianzhi1").method_32086("shou3"));
        registerBone("bone12", bone.method_32086("qianzhi1").method_32086("shou3").method_32086("bone12"));
        registerBone("houzhi1", bone.method_32086("houzhi1"));
        registerBone("bone11", bone.method_32086("houzhi1").method_32086("bone11"));
        registerBone("houzhi2", bone.method_32086("houzhi2"));
        registerBone("bone10", bone.method_32086("houzhi2").method_32086("bone10"));
        registerBone("qianzhi2", bone.method_32086("qianzhi2"));
        registerBone("shou4", bone.method_32086("qianzhi2").method_32086("shou4"));
        registerBone("bone9", bone.method_32086("qianzhi2").method_32086("shou4").method_32086("bone9"));
    }

    private void registerBone(String name, class_630 part) {
        boneMap.put(name, part);
        // The pivot and angles are copied at construction, before any animation moves the part,
        // which makes them the rest pose that later offsets and resets return to.
        defaultPivots.put(name, new org.joml.Vector3f(part.field_3657, part.field_3656, part.field_3655));
        defaultAngles.put(name, new org.joml.Vector3f(part.field_3654, part.field_3675, part.field_3674));
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    @Override
    public void method_2819(ClumpEntity entity, float limbAngle, float limbDistance,
                            float animationProgress, float headYaw, float headPitch) {
        int state = entity.getAttackState();

        // The start tick is captured on any state change, and on the entity's first call, so each
        // animation plays from its own zero rather than from the entity's age.
        Integer lastState = lastStates.put(entity, state);
        // put returns the previous state, so one call both records the new state and detects a
        // change; null means the entity has no entry yet.
        if (lastState == null || state != lastState) {
            stateStartProgress.put(entity, animationProgress);
        }

        // The get cannot return null because the branch above stores a start on the first call.
        // animationProgress is divided by 20 ticks per second; a start of 100 and a current 130
        // give 1.5 seconds.
        float seconds = (animationProgress - stateStartProgress.get(entity)) / 20f;

        // Attack states outrank movement, so a clump that moves while grabbing plays only grab;
        // the move clock runs from when the state last changed, not from when walking began.
        if (state == 1) {
            applyAnimation(ClumpAnimation.grab, seconds);
        } else if (state == 2) {
            applyAnimation(ClumpAnimation.bite, seconds);
        } else if (limbDistance > 0.01f) {
            applyAnimation(ClumpAnimation.move, seconds);
        } else {
            resetBones();
        }
    }

    private void applyAnimation(class_7184 animation, float seconds) {
        float length = animation.comp_597();

        // A looping animation wraps time by its length (length 1.0 at 2.3 s samples 0.3 s), and a
        // zero length skips wrapping to avoid a modulo by zero; a non-looping one holds its final
        // pose.
        if (animation.comp_598() && length > 0) {
            seconds = seconds % length;
        } else if (!animation.comp_598()) {
            seconds = Math.min(seconds, length);
        }

        for (var entry : animation.comp_599().entrySet()) {
            class_630 part = boneMap.get(entry.getKey());
            if (part == null) continue;

            for (class_7179 t : entry.getValue()) {
                Vector3f vec = lerpKeyframes(t.comp_596(), seconds);
                if (vec == null) continue;

                float rx = (float) Math.toRadians(vec.x());
                float ry = (float) Math.toRadians(vec.y());
                float rz = (float) Math.toRadians(vec.z());

                // Translation values are added to the rest pivot in model units and are not
                // converted to radians.
                if (t.comp_595() == class_7179.class_7183.field_37886) {
                    org.joml.Vector3f def = defaultPivots.get(entry.getKey());
                    if (def != null) {
                        part.method_2851(
                                def.x() + vec.x(),
                                def.y() + vec.y(),
                                def.z() + vec.z()
                        );
                    }
                } else if (t.comp_595() == class_7179.class_7183.field_37887) {
                    // Rotation keyframes are converted from degrees to radians here, on the
                    // assumption that they are stored in degrees, and added to the rest angles.
                    org.joml.Vector3f rest = defaultAngles.get(entry.getKey());
                    part.method_33425(rest.x() + rx, rest.y() + ry, rest.z() + rz);
                } else if (t.comp_595() == class_7179.class_7183.field_37888) {
                    // Scale is set outright rather than multiplied, so the keyframe value is the
                    // final scale.
                    part.field_37938 = vec.x();
                    part.field_37939 = vec.y();
                    part.field_37940 = vec.z();
                }
            }
        }
    }

    /**
     * Returns a new vector so the keyframe's own data is never changed. Times before the first key
     * give the first value, and times past the last give the last. Keys at 0 s (0,0,0) and 0.5 s
     * (10,0,0) at time 0.25 give t = 0.5 and (5,0,0).
     */
    private static Vector3f lerpKeyframes(class_7186[] keyframes, float time) {
        if (keyframes.length == 0) return null;
        if (time <= keyframes[0].comp_600())
            return new Vector3f(keyframes[0].comp_601());

        // Keys are assumed sorted by time; the first segment whose range holds the time is used.
        for (int i = 0; i < keyframes.length - 1; i++) {
            class_7186 k1 = keyframes[i];
            class_7186 k2 = keyframes[i + 1];

            if (time >= k1.comp_600() && time <= k2.comp_600()) {
                float t = (time - k1.comp_600()) / (k2.comp_600() - k1.comp_600());
                Vector3f v1 = k1.comp_601();
                Vector3f v2 = k2.comp_601();

                return new Vector3f(
                        v1.x() + t * (v2.x() - v1.x()),
                        v1.y() + t * (v2.y() - v1.y()),
                        v1.z() + t * (v2.z() - v1.z())
                );
            }
        }

        return new Vector3f(keyframes[keyframes.length - 1].comp_601());
    }

    /**
     * Idle resets rotation, pivot and scale on every registered bone to the rest pose, so no pose
     * from an earlier attack or move animation carries over.
     */
    private void resetBones() {
        for (var entry : boneMap.entrySet()) {
            class_630 part = entry.getValue();
            org.joml.Vector3f rest = defaultAngles.get(entry.getKey());
            part.method_33425(rest.x(), rest.y(), rest.z());
            org.joml.Vector3f def = defaultPivots.get(entry.getKey());
            if (def != null) {
                part.method_2851(def.x(), def.y(), def.z());
            }
            // Scale goes back to 1 so a scaled bone from an earlier animation does not stay
            // resized while idle.
            part.field_37938 = 1f;
            part.field_37939 = 1f;
            part.field_37940 = 1f;
        }
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertexConsumer,
                            int light, int overlay, float red, float green, float blue, float alpha) {
        // The rotation is applied to the caller's matrix stack before the root renders, so it
        // turns the whole model with every bone.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0f));
        root.method_22699(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
    }
}
