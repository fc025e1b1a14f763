// Stand-in for Minecraft's Targeter (class_8152).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_8152 {
    @Nullable
    class_1309 method_5968();
}
