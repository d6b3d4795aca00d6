// Stand-in for Fabric API's PlayerBlockBreakEvents: BEFORE runs before a player breaks a block; any false cancels.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public final class PlayerBlockBreakEvents {
    private PlayerBlockBreakEvents() {
    }

    /**
     * Fabric API also defines AFTER and CANCELED break events in this class; this stub has only
     * BEFORE.
     */
    public static final Event<Before> BEFORE = EventFactory.createArrayBacked(Before.class,
            listeners -> (world, player, pos, state, blockEntity) -> {
                for (Before listener : listeners) {
                    if (!listener.beforeBlockBreak(world, player, pos, state, blockEntity)) {
                        return false;
                    }
                }
                return true;
            });

    @FunctionalInterface
    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
                                 @Nullable class_2586 blockEntity);
    }
}
