// Stand-in for Minecraft's Animation (class_7184): a clip: its length in seconds, whether it loops, and the channels
// of each bone.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public record class_7184(float comp_597, boolean comp_598, Map<String, List<class_7179>> comp_599) {
    /** Stand-in for Animation.Builder (class_7185). */
    public static final class class_7185 {
        private final float length;
        private final Map<String, List<class_7179>> transformations = new HashMap<>();
        private boolean looping;

        private class_7185(float length) {
            this.length = length;
        }

        /** create */
        public static class_7185 method_41818(float lengthInSeconds) {
            return new class_7185(lengthInSeconds);
        }

        /** looping */
        public class_7185 method_41817() {
            looping = true;
            return this;
        }

        /** addBoneAnimation */
        public class_7185 method_41820(String name, class_7179 transformation) {
            transformations.computeIfAbsent(name, n -> new ArrayList<>()).add(transformation);
            return this;
        }

        /** build */
        public class_7184 method_41821() {
            return new class_7184(length, looping, transformations);
        }
    }
}
