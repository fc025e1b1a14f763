// Stand-in for Minecraft's HandledScreens (class_3929): the screen factory of each screen handler type, used when the
// server opens a screen handler for the player.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import org.slf4j.LoggerFactory;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    /** register */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) throw new IllegalStateException("Duplicate registration for " + class_7923.field_41187.getId(type));
    }

    @Nullable
    public static class_3930<?, ?> getProvider(class_3917<?> type) {
        return PROVIDERS.get(type);
    }

    /** open: the client's own handler of that type and sync id, in the screen its factory makes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(class_3917<?> type, class_310 client, int syncId, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null) {
            LoggerFactory.getLogger("HandledScreens").warn("Failed to create screen for menu type: {}", class_7923.field_41187.getId(type));
            return;
        }
        class_1703 handler = type.create(syncId, client.field_1724.method_31548());
        client.field_1724.field_7512 = handler;
        client.setScreen((class_437) provider.create(handler, client.field_1724.method_31548(), title));
    }

    /** Stand-in for HandledScreens.Provider (class_3930). */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
