// Stand-in for Minecraft's OptionsScreen (intermediary class_429): only the buttons the mod looks for, in the real
// layout's last rows: the telemetry and credits row (two 150 px columns, inert here), then Done (200 px) below it.
package net.minecraft;

public class class_429 extends class_437 {

    private final class_437 parent;

    public class_429(class_437 parent, class_315 gameOptions) {
        super(class_2561.method_43471("options.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int y = this.field_22790 / 6 + 138;
        addInert("options.telemetry.button", this.field_22789 / 2 - 155, y);
        addInert("options.credits_and_attribution", this.field_22789 / 2 + 5, y);
        y += 24;
        method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 100, y + 6, 200, 20).method_46431());
    }

    private void addInert(String key, int x, int y) {
        method_37063(class_4185.method_46430(class_2561.method_43471(key), button -> {})
                .method_46434(x, y, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }
}
