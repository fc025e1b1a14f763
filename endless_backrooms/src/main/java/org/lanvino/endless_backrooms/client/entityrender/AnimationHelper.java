/*
 * Static factories that wrap three floats in a new JOML Vector3f. The three methods have identical
 * bodies; only their names mark a vector as a translation, a rotation or a scale.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class AnimationHelper {
    public static Vector3f createTranslationalVector(float x, float y, float z) {
        return new Vector3f(x, y, z);
    }

    public static Vector3f createRotationalVector(float x, float y, float z) {
        return new Vector3f(x, y, z);
    }

    public static Vector3f createScalingVector(float x, float y, float z) {
        return new Vector3f(x, y, z);
    }
}
