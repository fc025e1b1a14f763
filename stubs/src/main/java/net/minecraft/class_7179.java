// Stand-in for Minecraft's Transformation (class_7179): one animation channel of a bone: what it moves (translate,
// rotate, scale) and its keyframes.
package net.minecraft;

import org.joml.Vector3f;

public record class_7179(class_7182 comp_595, class_7186... comp_596) {
    /** Stand-in for Transformation.Target (class_7182): applies a channel's value to a part. */
    @FunctionalInterface
    public interface class_7182 {
        void apply(class_630 part, Vector3f value);
    }

    /** Stand-in for Transformation.Targets (class_7183): the three targets, compared by identity. */
    public static final class class_7183 {
        /** TRANSLATE: pixels added to the pivot. */
        public static final class_7182 field_37886 = (part, v) -> part.method_2851(part.field_3657 + v.x, part.field_3656 + v.y, part.field_3655 + v.z);
        /** ROTATE: radians added to the angles. */
        public static final class_7182 field_37887 = (part, v) -> part.method_33425(part.field_3654 + v.x, part.field_3675 + v.y, part.field_3674 + v.z);
        /** SCALE: added to the scale. */
        public static final class_7182 field_37888 = (part, v) -> {
            part.field_37938 += v.x;
            part.field_37939 += v.y;
            part.field_37940 += v.z;
        };

        private class_7183() {
        }
    }

    /** Stand-in for Transformation.Interpolation (class_7180): the value between keyframes start and end at delta. */
    @FunctionalInterface
    public interface class_7180 {
        Vector3f apply(Vector3f dest, float delta, class_7186[] keyframes, int start, int end, float scale);
    }

    /** Stand-in for Transformation.Interpolations (class_7181). */
    public static final class class_7181 {
        /** LINEAR */
        public static final class_7180 field_37884 = (dest, delta, keyframes, start, end, scale) ->
                keyframes[start].comp_601().lerp(keyframes[end].comp_601(), delta, dest).mul(scale);

        private class_7181() {
        }
    }
}
