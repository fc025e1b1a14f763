// Stand-in for Minecraft's Keyframe (class_7186): a value of an animation channel at a time (seconds).
package net.minecraft;

import org.joml.Vector3f;

public record class_7186(float comp_600, Vector3f comp_601, class_7179.class_7180 interpolation) {
}
