// Stand-in for Minecraft's FoodComponent (class_4174): what eating an item gives.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class class_4174 {
    private final int hunger;
    private final float saturationModifier;
    /**
     * Stored, but no getter reads it here, whereas Minecraft's FoodComponent answers it through
     * isMeat.
     */
    private final boolean meat;
    private final boolean alwaysEdible;
    private final boolean snack;
    private final List<Pair<class_1293, Float>> statusEffects;

    private class_4174(int hunger, float saturationModifier, boolean meat, boolean alwaysEdible, boolean snack, List<Pair<class_1293, Float>> statusEffects) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
        this.alwaysEdible = alwaysEdible;
        this.snack = snack;
        // The effects are copied into an unmodifiable list, so later additions to the builder do
        // not reach this component; Minecraft's FoodComponent keeps the builder's own list.
        this.statusEffects = List.copyOf(statusEffects);
    }

    public int method_19230() {
        return hunger;
    }

    public float method_19231() {
        return saturationModifier;
    }

    public boolean isAlwaysEdible() {
        return alwaysEdible;
    }

    public boolean isSnack() {
        return snack;
    }

    /** The effects eating gives, each with its chance. */
    public List<Pair<class_1293, Float>> getStatusEffects() {
        return statusEffects;
    }

    // Stand-in for FoodComponent.Builder (class_4175).
    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean meat;
        private boolean alwaysEdible;
        private boolean snack;
        private final List<Pair<class_1293, Float>> statusEffects = new ArrayList<>();

        public class_4175 method_19238(int hunger) {
            this.hunger = hunger;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19236() {
            this.meat = true;
            return this;
        }

        public class_4175 method_19240() {
            this.alwaysEdible = true;
            return this;
        }

        public class_4175 method_19241() {
            this.snack = true;
            return this;
        }

        public class_4175 method_19239(class_1293 effect, float chance) {
            statusEffects.add(Pair.of(effect, chance));
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(hunger, saturationModifier, meat, alwaysEdible, snack, statusEffects);
        }
    }
}
