// Stand-in for Minecraft's HungerManager (class_1702): a player's food level, saturation and exhaustion.
package net.minecraft;

/**
 * Unlike Minecraft, update ignores difficulty and the natural-regeneration rule, and it has no
 * fast healing from saturation at full food.
 */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;
    private float exhaustion;
    private int foodTickTimer;

    /** add(food, saturationModifier): more food (up to 20) and saturation (up to the food level). */
    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0f, foodLevel);
    }

    public void method_7579(class_1792 item, class_1799 stack) {
        if (item.method_19263()) {
            class_4174 food = item.method_19264();
            method_7585(food.method_19230(), food.method_19231());
        }
    }

    public int method_7586() {
        return foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float method_7589() {
        return saturationLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public boolean isNotFull() {
        return foodLevel < 20;
    }

    public void addExhaustion(float amount) {
        exhaustion = Math.min(exhaustion + amount, 40.0f);
    }

    public float getExhaustion() {
        return exhaustion;
    }

    /** One tick: exhaustion eats saturation then food; a fed player heals, a starving one is hurt. */
    public void update(class_1657 player) {
        if (exhaustion > 4.0f) {
            exhaustion -= 4.0f;
            if (saturationLevel > 0.0f) saturationLevel = Math.max(saturationLevel - 1.0f, 0.0f);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        if (foodLevel >= 18 && player.method_6032() < player.getMaxHealth()) {
            if (++foodTickTimer >= 80) {
                player.method_6025(1.0f);
                addExhaustion(6.0f);
                foodTickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++foodTickTimer >= 80) {
                // Starving stops at 1 health on every difficulty, where Minecraft stops at 10 on
                // easy and does not stop at all on hard.
                if (player.method_6032() > 1.0f) player.method_5643(player.method_48923().starve(), 1.0f);
                foodTickTimer = 0;
            }
        } else {
            foodTickTimer = 0;
        }
    }
}
