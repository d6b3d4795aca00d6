// Stand-in for Minecraft's Screen (intermediary class_437): children and drawables, init with the window's size,
// render of its drawables plus a hovered widget's tooltip, mouse/key dispatch to its children, Escape closes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public abstract class class_437 implements class_4069, class_4068 {

    public static boolean shiftDown = false;

    protected final class_2561 field_22785;
    @Nullable
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    @Nullable
    private class_364 focused;
    private boolean dragging;
    @Nullable
    private List<class_5481> deferredTooltip;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        method_37067();
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(field_22787, this, field_22789, field_22790);
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        drawables.add(drawableElement);
        children.add(drawableElement);
        return drawableElement;
    }

    protected void method_37067() {
        children.clear();
        drawables.clear();
        focused = null;
    }

    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : List.copyOf(drawables)) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_47413(class_332 context, int mouseX, int mouseY, float delta) {
        deferredTooltip = null;
        method_25394(context, mouseX, mouseY, delta);
        if (deferredTooltip != null) {
            context.method_51436(field_22793, deferredTooltip, (w, h, x, y, tw, th) -> {
                org.joml.Vector2i at = new org.joml.Vector2i(x + 12, y - 12);
                if (at.x + tw > w) at.x = Math.max(at.x - 24 - tw, 4);
                if (at.y + th + 3 > h) at.y = h - th - 3;
                return at;
            }, mouseX, mouseY);
            deferredTooltip = null;
        }
    }

    public void method_47414(List<class_5481> tooltip) {
        this.deferredTooltip = tooltip;
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787 != null && field_22787.field_1687 != null) {
            // Fills one flat colour, where Minecraft fills a gradient from 0xC0101010 at the top
            // to 0xD0101010 at the bottom.
            context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
        } else {
            // Draws the tiled texture at full brightness, where Minecraft darkens it to a quarter
            // with a shader colour.
            context.method_25293(new class_2960("minecraft", "textures/gui/options_background.png"), 0, 0,
                    field_22789, field_22790, 0, 0, field_22789, field_22790, 32, 32);
        }
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }

    /**
     * Reads a static flag that callers set, where Minecraft polls the window for either Shift key.
     */
    public static boolean method_25442() {
        return shiftDown;
    }


    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        dragging = false;
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25405(mouseX, mouseY)) return child.method_25406(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && button == 0
                && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25405(mouseX, mouseY)) {
                return child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        // Only Escape is handled before the focused child, where Minecraft's screen also moves
        // focus with Tab and the arrow keys.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }
}
