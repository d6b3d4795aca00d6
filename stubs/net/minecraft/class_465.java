// Stand-in for Minecraft's HandledScreen (intermediary class_465): a screen over a screen handler. Draws the
// background, its drawables, then (translated to the background's corner) each slot's item, the hovered slot's
// highlight and the foreground; a click on a slot goes to the interaction manager's clickSlot, as PICKUP, or
// QUICK_MOVE while Shift is down.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {

    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267;
    protected int field_25268;
    protected int field_25269;
    protected int field_25270;
    protected T field_2797;
    protected final class_2561 field_29347;
    @Nullable
    protected class_1735 field_2787;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int left = this.field_2776;
        int top = this.field_2800;
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(left, top, 0);
        this.field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            context.method_51427(stack, slot.field_7873, slot.field_7872);
            context.method_51431(field_22793, stack, slot.field_7873, slot.field_7872);
            if (isPointOverSlot(slot, mouseX, mouseY)) {
                this.field_2787 = slot;
                method_33285(context, slot.field_7873, slot.field_7872, 0);
            }
        }
        // The stack held on the cursor is never drawn here, unlike the game's HandledScreen, which
        // draws it at the mouse.
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    protected void method_2380(class_332 context, int x, int y) {
        if (field_2797.method_34255().method_7960() && field_2787 != null && field_2787.method_7681()) {
            class_1799 stack = field_2787.method_7677();
            // Shows only the stack's name, not the full item tooltip the game builds.
            context.method_51434(field_22793, List.of(stack.method_7964()), x, y);
        }
    }

    public static void method_33285(class_332 context, int x, int y, int z) {
        context.method_51737(x, y, x + 16, y + 16, z, 0x80FFFFFF);
    }

    protected void method_37432() {
    }

    @Override
    public final void method_25393() {
        method_37432();
    }

    private boolean isPointOverSlot(class_1735 slot, double mouseX, double mouseY) {
        double x = mouseX - field_2776;
        double y = mouseY - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 16 + 1
                && y >= slot.field_7872 - 1 && y < slot.field_7872 + 16 + 1;
    }

    @Nullable
    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            if (isPointOverSlot(slot, mouseX, mouseY)) return slot;
        }
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = slotAt(mouseX, mouseY);
        // Only a left or right click on a slot acts here; the game's HandledScreen also handles
        // clicks outside the window (dropping the held stack), drags and double clicks.
        if (slot == null || (button != 0 && button != 1)) return false;
        class_1713 action = method_25442() ? class_1713.QUICK_MOVE : class_1713.PICKUP;
        method_2383(slot, slot.field_7874, button, action);
        return true;
    }

    protected void method_2383(@Nullable class_1735 slot, int slotId, int button, class_1713 actionType) {
        this.field_22787.field_1761.method_2906(field_2797.field_7763, slotId, button, actionType, this.field_22787.field_1724);
    }

    @Override
    public void method_25419() {
        this.field_22787.closeHandledScreen();
        super.method_25419();
    }
}
