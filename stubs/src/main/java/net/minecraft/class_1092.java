// Stand-in for Minecraft's BakedModelManager (class_1092): the baked block and item models; none are baked here.
package net.minecraft;

/**
 * Empty in this stub, unlike Minecraft's BakedModelManager, which holds the baked models.
 */
public class class_1092 {
}
