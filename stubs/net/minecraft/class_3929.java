// Stand-in for Minecraft's HandledScreens (intermediary class_3929): the screen factory of each handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {

    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type,
            class_3930<M, U> provider) {
        // putIfAbsent keeps the first provider and throws on a duplicate; Minecraft's
        // HandledScreens uses put, so the newer provider replaces the old one before the exception
        // is thrown.
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    public static class_3930<?, ?> getProvider(class_3917<?> type) {
        return PROVIDERS.get(type);
    }

    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_437 createScreen(class_3917<?> type, M handler, class_1661 inventory,
            class_2561 title) {
        class_3930<M, ?> provider = (class_3930<M, ?>) PROVIDERS.get(type);
        if (provider == null) throw new IllegalStateException("No screen registered for " + type);
        return provider.create(handler, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
