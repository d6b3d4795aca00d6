// Stand-in for Minecraft's TitleScreen (intermediary class_442): the main menu, with its Options button only.
package net.minecraft;

public class class_442 extends class_437 {

    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    @Override
    protected void method_25426() {
        int y = this.field_22790 / 4 + 48;
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.options"),
                        button -> this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690)))
                .method_46434(this.field_22789 / 2 - 100, y + 72 + 12, 98, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only the plain screen background, where Minecraft's title screen draws its
        // panorama, logo and other buttons.
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
