// Stand-in for Fabric API's ItemGroupEvents: one modify-entries event per item group key.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> registryKey) {
        return EVENTS.computeIfAbsent(registryKey, key -> EventFactory.createArrayBacked(ModifyEntries.class,
                listeners -> entries -> {
                    for (ModifyEntries listener : listeners) {
                        listener.modifyEntries(entries);
                    }
                }));
    }

    /**
     * Fabric API has no entriesOf: here it runs this key's listeners on fresh entries over an
     * empty list and returns the display stacks they added.
     */
    public static List<class_1799> entriesOf(class_5321<class_1761> registryKey) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(new ArrayList<>());
        modifyEntriesEvent(registryKey).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
