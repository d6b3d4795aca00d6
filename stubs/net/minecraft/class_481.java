// Stand-in for Minecraft's CreativeInventoryScreen (intermediary class_481): only its type matters to the mod.
package net.minecraft;

public class class_481 extends class_465<class_1703> {

    public class_481(class_1703 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
