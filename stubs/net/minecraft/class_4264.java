// Stand-in for Minecraft's PressableWidget (intermediary class_4264): a click presses it.
package net.minecraft;

public abstract class class_4264 extends class_339 {

    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Always false, so no key presses the widget here, unlike the game's PressableWidget,
        // which presses on Enter or Space.
        return false;
    }
}
