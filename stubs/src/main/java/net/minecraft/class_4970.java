// Stand-in for Minecraft's AbstractBlock (class_4970): block behaviour that blocks override, and the block settings.
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2251 getSettings() {
        return settings;
    }

    /** getOutlineShape: a full cube unless the block says otherwise. */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    // Stand-in for AbstractBlock.Settings (class_2251).
    public static class class_2251 {
        public class_3620 mapColor = class_3620.field_16008;
        public float hardness;
        public float resistance;
        public class_2498 soundGroup = class_2498.field_11544;
        public ToIntFunction<class_2680> luminance = state -> 0;
        public boolean dropsNothing;
        public boolean requiresTool;
        public boolean burnable;
        public boolean randomTicks;
        public boolean opaque = true;
        public boolean collidable = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** copy(block): the settings of another block. */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 s = new class_2251();
            class_2251 o = block.settings;
            s.mapColor = o.mapColor;
            s.hardness = o.hardness;
            s.resistance = o.resistance;
            s.soundGroup = o.soundGroup;
            s.luminance = o.luminance;
            s.dropsNothing = o.dropsNothing;
            s.requiresTool = o.requiresTool;
            s.burnable = o.burnable;
            s.randomTicks = o.randomTicks;
            s.opaque = o.opaque;
            s.collidable = o.collidable;
            return s;
        }

        public class_2251 method_31710(class_3620 color) {
            this.mapColor = color;
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0, resistance);
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_9626(class_2498 group) {
            this.soundGroup = group;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_42327() {
            this.dropsNothing = true;
            return this;
        }

        public class_2251 method_29292() {
            this.requiresTool = true;
            return this;
        }

        public class_2251 method_50013() {
            this.burnable = true;
            return this;
        }

        public class_2251 method_9640() {
            this.randomTicks = true;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }
    }

    // Stand-in for AbstractBlock.AbstractBlockState (class_4971): what a block state answers, asked of its block.
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public int getLuminance() {
            return owner.getSettings().luminance.applyAsInt((class_2680) this);
        }

        public class_265 getOutlineShape(class_1922 world, class_2338 pos) {
            return owner.method_9530((class_2680) this, world, pos, class_3726.absent());
        }
    }
}
