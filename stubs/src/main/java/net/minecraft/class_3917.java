// Stand-in for Minecraft's ScreenHandlerType (class_3917): makes the client-side screen handler of a screen.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    /**
     * requiredFeatures is ignored here; the game keeps it to enable the type by feature flags.
     */
    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    public T create(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    // Stand-in for ScreenHandlerType.Factory (class_3918).
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
