// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client singleton. setScreen inits the
// screen at the window's scaled size; a tick fires END_CLIENT_TICK and ticks the open screen; a frame (render)
// runs the HUD callbacks and the open screen into a recording DrawContext; renderWorld calls each block entity's
// registered renderer. Mouse and key methods feed the open screen as the game's input handlers would.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import org.jetbrains.annotations.Nullable;
import standin.WorldFrame;

public class class_310 {

    private static class_310 instance;

    @Nullable
    public class_638 field_1687;
    @Nullable
    public class_746 field_1724;
    public final class_636 field_1761;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329();
    @Nullable
    public class_437 field_1755;

    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776();
    private final Map<class_2591<?>, class_827<?>> blockEntityRenderers = new HashMap<>();

    private double mouseX;
    private double mouseY;
    @Nullable
    private class_332 lastFrame;

    private class_310() {
        this.field_1761 = new class_636(this);
    }

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    /**
     * Unlike the game, a null screen while a world is loaded never becomes the death screen for a
     * dead player.
     */
    public void method_1507(@Nullable class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void method_1574() {
        if (field_1687 != null && field_1724 != null) {
            class_2338 pos = field_1724.method_24515();
            field_1687.method_2941(pos.method_10263(), pos.method_10264(), pos.method_10260());
        }
        // Fires END_CLIENT_TICK before the screen ticks, whereas the game ticks the screen earlier
        // in its tick; this stub never fires START_CLIENT_TICK.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (field_1755 != null) field_1755.method_25393();
    }


    public void openHandledScreen(class_3917<?> type, int syncId, class_2561 title, class_2540 buf) {
        if (!(type instanceof ExtendedScreenHandlerType<?> extended)) {
            throw new IllegalStateException("The stand-in opens only extended screen handler types, not " + type);
        }
        class_1703 handler = extended.create(syncId, field_1724.method_31548(), buf);
        field_1724.field_7512 = handler;
        method_1507(class_3929.createScreen(type, handler, field_1724.method_31548(), title));
    }

    public void closeHandledScreen() {
        if (field_1724 == null) return;
        field_1724.method_7346();
        field_1724.serverPlayer.method_7346();
    }


    public class_332 render() {
        return render((int) mouseX, (int) mouseY, 0f);
    }

    public class_332 render(int mouseX, int mouseY) {
        return render(mouseX, mouseY, 0f);
    }

    public class_332 render(int mouseX, int mouseY, float tickDelta) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        if (field_1687 != null && (!field_1690.field_1842 || field_1755 != null)) {
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        }
        if (field_1755 != null) {
            context.method_51448().method_22903();
            field_1755.method_47413(context, mouseX, mouseY, tickDelta);
            context.method_51448().method_22909();
        }
        context.method_51452();
        lastFrame = context;
        return context;
    }

    @Nullable
    public class_332 lastFrame() {
        return lastFrame;
    }

    public WorldFrame renderWorld() {
        return renderWorld(0f);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public WorldFrame renderWorld(float tickDelta) {
        class_1041.ensureContext();
        WorldFrame frame = new WorldFrame();
        if (field_1687 == null) return frame;
        WorldFrame.begin(frame);
        try {
            // Renders every block entity that has a renderer, with none of the distance or frustum
            // checks the game applies.
            for (class_2586 blockEntity : field_1687.blockEntities().values()) {
                class_827 renderer = rendererFor(blockEntity.method_11017());
                if (renderer == null) continue;
                class_2338 pos = blockEntity.method_11016();
                class_4587 matrices = new class_4587();
                // Translates by the absolute block position; the game translates by the block's
                // offset from the camera.
                matrices.method_46416(pos.method_10263(), pos.method_10264(), pos.method_10260());
                renderer.method_3569(blockEntity, tickDelta, matrices, frame, class_761.method_23794(field_1687, pos),
                        class_4608.field_21444);
                frame.rendered.add(blockEntity);
            }
        } finally {
            WorldFrame.end();
        }
        return frame;
    }

    @Nullable
    private class_827<?> rendererFor(class_2591<?> type) {
        return blockEntityRenderers.computeIfAbsent(type, t -> {
            class_5614<?> factory = BlockEntityRendererRegistry.get(t);
            return factory == null ? null : factory.create(new class_5614.class_5615());
        });
    }


    public boolean mousePress(double x, double y, int button) {
        moveMouse(x, y);
        return field_1755 != null && field_1755.method_25402(x, y, button);
    }

    public boolean mouseRelease(double x, double y, int button) {
        moveMouse(x, y);
        return field_1755 != null && field_1755.method_25406(x, y, button);
    }

    public boolean mouseDrag(double x, double y, int button) {
        double dx = x - mouseX;
        double dy = y - mouseY;
        moveMouse(x, y);
        return field_1755 != null && field_1755.method_25403(x, y, button, dx, dy);
    }

    public void click(double x, double y) {
        mousePress(x, y, 0);
        mouseRelease(x, y, 0);
    }

    public boolean scroll(double x, double y, double amount) {
        moveMouse(x, y);
        return field_1755 != null && field_1755.method_25401(x, y, 0, amount);
    }

    public boolean keyPress(int keyCode) {
        // Passes the scan code and modifiers as 0, where the game passes the real key's values.
        return field_1755 != null && field_1755.method_25404(keyCode, 0, 0);
    }

    public void moveMouse(double x, double y) {
        this.mouseX = x;
        this.mouseY = y;
    }
}
