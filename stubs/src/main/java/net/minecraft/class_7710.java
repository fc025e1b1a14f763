// Stand-in for Minecraft's CraftingRecipeCategory (class_7710).
package net.minecraft;

public enum class_7710 {
    BUILDING, REDSTONE, EQUIPMENT,
    field_40251 // MISC
}
