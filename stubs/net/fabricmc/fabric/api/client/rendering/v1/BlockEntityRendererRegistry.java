// Stand-in for Fabric API's BlockEntityRendererRegistry: keeps each block entity type's renderer factory.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {

    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    private BlockEntityRendererRegistry() {}

    public static <E extends class_2586> void register(class_2591<E> blockEntityType,
            class_5614<? super E> blockEntityRendererFactory) {
        FACTORIES.put(blockEntityType, blockEntityRendererFactory);
    }

    /**
     * Fabric API's registry has no lookup like this get; here it reads back the factory that
     * register stored, or null for a type never registered.
     */
    @SuppressWarnings("unchecked")
    public static <E extends class_2586> class_5614<E> get(class_2591<?> blockEntityType) {
        return (class_5614<E>) FACTORIES.get(blockEntityType);
    }
}
