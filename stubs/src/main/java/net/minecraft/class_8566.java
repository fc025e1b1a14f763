// Stand-in for Minecraft's RecipeInputInventory (class_8566): a crafting grid.
package net.minecraft;

import java.util.List;

public interface class_8566 extends class_1263 {
    int getWidth();

    int getHeight();

    List<class_1799> getInputStacks();
}
