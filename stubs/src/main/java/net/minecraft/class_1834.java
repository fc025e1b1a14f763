// Stand-in for Minecraft's ToolMaterials (class_1834): the vanilla tool tiers.
package net.minecraft;

/**
 * Unlike the game's tiers, these carry no enchantability or repair ingredient.
 */
public enum class_1834 implements class_1832 {
    WOOD(0, 59, 2.0f, 0.0f),
    STONE(1, 131, 4.0f, 1.0f),
    field_8923(2, 250, 6.0f, 2.0f), // IRON
    DIAMOND(3, 1561, 8.0f, 3.0f),
    GOLD(0, 32, 12.0f, 0.0f),
    NETHERITE(4, 2031, 9.0f, 4.0f);

    private final int miningLevel;
    private final int durability;
    private final float speed;
    private final float attackDamage;

    class_1834(int miningLevel, int durability, float speed, float attackDamage) {
        this.miningLevel = miningLevel;
        this.durability = durability;
        this.speed = speed;
        this.attackDamage = attackDamage;
    }

    @Override
    public int getDurability() {
        return durability;
    }

    @Override
    public float getMiningSpeedMultiplier() {
        return speed;
    }

    @Override
    public float getAttackDamage() {
        return attackDamage;
    }

    @Override
    public int method_8024() {
        return miningLevel;
    }
}
