// Stand-in for Minecraft's OptionsScreen (intermediary class_429): the game's grid of option buttons (inert here)
// in its real layout: two 150 px columns, the telemetry and credits row last, then Done (200 px) below it.
package net.minecraft;

public class class_429 extends class_437 {

    private static final String[] GRID_KEYS = {
            "options.skinCustomisation", "options.sounds",
            "options.video", "options.controls",
            "options.language", "options.chat.title",
            "options.resourcepack", "options.accessibility.title",
            "options.telemetry.button", "options.credits_and_attribution"};

    private final class_437 parent;
    private final class_315 settings;

    public class_429(class_437 parent, class_315 gameOptions) {
        super(class_2561.method_43471("options.title"));
        this.parent = parent;
        this.settings = gameOptions;
    }

    @Override
    protected void method_25426() {
        int left = this.field_22789 / 2 - 155;
        int right = this.field_22789 / 2 + 5;
        int y = this.field_22790 / 6 - 12;
        addInert("options.fov", left, y);
        addInert("options.online", right, y);
        y += 24 + 30;
        for (int i = 0; i < GRID_KEYS.length; i += 2) {
            addInert(GRID_KEYS[i], left, y);
            addInert(GRID_KEYS[i + 1], right, y);
            y += 24;
        }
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
