// Stand-in for Minecraft's Merchant (class_1915): something that trades with a player.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1915 {
    void method_8259(@Nullable class_1657 customer);

    @Nullable
    class_1657 getCustomer();

    class_1916 method_8264();

    void trade(class_1914 offer);
}
