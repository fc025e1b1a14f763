// Stand-in for Minecraft's MiningToolItem (class_1766): a tool fast on the blocks of its tag.
package net.minecraft;

public class class_1766 extends class_1831 {
    private final class_6862<class_2248> effectiveBlocks;
    private final float attackDamage;

    protected class_1766(float attackDamage, float attackSpeed, class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(material, settings);
        this.effectiveBlocks = effectiveBlocks;
        this.attackDamage = attackDamage + material.getAttackDamage();
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    @Override
    public float getMiningSpeedMultiplier(class_1799 stack, class_2680 state) {
        return state.method_26164(effectiveBlocks) ? method_8022().getMiningSpeedMultiplier() : 1.0f;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The break callback is empty here, where Minecraft sends the main-hand break status;
        // Minecraft's tool also wears when mining.
        stack.method_7956(2, attacker, e -> {
        });
        return true;
    }
}
