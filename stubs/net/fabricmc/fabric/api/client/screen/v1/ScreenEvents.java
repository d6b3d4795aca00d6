// Stand-in for Fabric API's ScreenEvents: AFTER_INIT, fired after a screen's init (setScreen, clearAndInit).
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {

    /**
     * Fabric API's ScreenEvents also has BEFORE_INIT and per-screen events; this stub has only
     * AFTER_INIT.
     */
    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class,
            callbacks -> (client, screen, scaledWidth, scaledHeight) -> {
                for (AfterInit callback : callbacks) callback.afterInit(client, screen, scaledWidth, scaledHeight);
            });

    private ScreenEvents() {}

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }
}
