// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): opens handled screens, handing the
// client side its opening data as the game's open-screen packet would.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    private int screenHandlerSyncId;

    public class_3222(class_3218 world) {
        super(world);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != null) {
            method_7346();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        class_2540 buf = null;
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            buf = new class_2540();
            extended.writeScreenOpeningData(this, buf);
        }
        // Opens the client screen directly, skipping the sync listener and slot sync the game sets
        // up on opening.
        class_310.method_1551().openHandledScreen(handler.method_17358(), handler.field_7763, factory.method_5476(), buf);
        return OptionalInt.of(handler.field_7763);
    }
}
