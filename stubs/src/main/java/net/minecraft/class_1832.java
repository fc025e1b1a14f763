// Stand-in for Minecraft's ToolMaterial (class_1832): a tool tier.
package net.minecraft;

public interface class_1832 {
    int getDurability();

    float getMiningSpeedMultiplier();

    float getAttackDamage();

    int method_8024();
}
