// Stand-in for Minecraft's AbstractBlock (class_4970): block behaviour that blocks override, the block settings, and block-state queries.
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 implements class_1935 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2251 getSettings() {
        return settings;
    }

    @Override
    public abstract class_1792 method_8389();

    /** getOutlineShape: a full cube unless the block says otherwise. */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /** getCollisionShape: the outline shape where the block is collidable. */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? state.method_26218(world, pos) : class_259.method_1073();
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        this.method_9588(state, world, pos, random);
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** onStateReplaced: the old block's block entity is removed here, after subclasses did their cleanup. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.hasBlockEntity() && !state.method_27852(newState.method_26204())) {
            world.removeBlockEntity(pos);
        }
    }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    /** canReplace: a replaceable block, unless the same block's item is being placed. */
    public boolean canReplace(class_2680 state, class_1750 context) {
        return settings.replaceable && (context.method_8041().method_7960() || !context.method_8041().method_31574(this.method_8389()));
    }

    // Stand-in for AbstractBlock.TypedContextPredicate (class_4972).
    @FunctionalInterface
    public interface class_4972<A> {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
    }

    // Stand-in for AbstractBlock.Settings (class_2251).
    public static class class_2251 {
        /**
         * A single colour for every state here; Minecraft's settings keep a function from block
         * state to map colour, which gives the clear colour by default.
         */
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
        public boolean air;
        public boolean replaceable;
        /**
         * Minecraft's default also requires the state's luminance to be below 14; this one asks
         * only for a solid full top face, so a lit block with such a face allows spawning in this
         * stub.
         */
        public class_4972<class_1299<?>> allowsSpawning = (state, world, pos, type) -> state.method_26206(world, pos, class_2350.field_11036);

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
            s.air = o.air;
            s.replaceable = o.replaceable;
            s.allowsSpawning = o.allowsSpawning;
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

        public class_2251 method_26235(class_4972<class_1299<?>> predicate) {
            this.allowsSpawning = predicate;
            return this;
        }

        public class_2251 noCollision() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        /**
         * Minecraft's air() only marks the block as air, while this one also makes it replaceable
         * and calls noCollision, which clears collidable and opaque.
         */
        public class_2251 air() {
            this.air = true;
            this.replaceable = true;
            return noCollision();
        }

        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }
    }

    // Stand-in for AbstractBlock.AbstractBlockState (class_4971): what a block state answers, asked of its block.
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        private class_2680 self() {
            return (class_2680) this;
        }

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.isIn(owner, tag);
        }

        public boolean method_26215() {
            return owner.getSettings().air;
        }

        public float method_26214(class_1922 world, class_2338 pos) {
            return owner.getSettings().hardness;
        }

        public int getLuminance() {
            return owner.getSettings().luminance.applyAsInt(self());
        }

        public boolean hasRandomTicks() {
            return owner.getSettings().randomTicks;
        }

        public boolean hasBlockEntity() {
            return owner instanceof class_2343;
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return owner.method_9530(self(), world, pos, class_3726.absent());
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return owner.method_9549(self(), world, pos, class_3726.absent());
        }

        /** isSolidBlock: blocks movement with a full-cube collision shape. */
        public boolean method_26212(class_1922 world, class_2338 pos) {
            return owner.getSettings().collidable && method_26220(world, pos).isFullCube();
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return method_26220(world, pos).coversFace(direction);
        }

        /** Whether light passes no further through this state. */
        public boolean blocksLight(class_1922 world, class_2338 pos) {
            return owner.getSettings().opaque && method_26212(world, pos);
        }

        public boolean method_26166(class_1750 context) {
            return owner.canReplace(self(), context);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return owner.method_9558(self(), world, pos);
        }

        public boolean allowsSpawning(class_1922 world, class_2338 pos, class_1299<?> type) {
            return owner.getSettings().allowsSpawning.test(self(), world, pos, type);
        }

        public class_1269 onUse(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_9534(self(), world, hit.method_17777(), player, hand, hit);
        }

        public void randomTick(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9514(self(), world, pos, random);
        }

        public void scheduledTick(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9588(self(), world, pos, random);
        }

        public void onStateReplaced(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            owner.method_9536(self(), world, pos, newState, moved);
        }

        public void onBlockAdded(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
            owner.method_9615(self(), world, pos, oldState, notify);
        }

        public class_2680 getStateForNeighborUpdate(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return owner.method_9559(self(), direction, neighborState, world, pos, neighborPos);
        }
    }
}
