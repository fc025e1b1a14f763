// Stand-in for Minecraft's ScreenHandlerFactory (class_3914): makes a screen handler for a player.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_3914 {
    @Nullable
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
