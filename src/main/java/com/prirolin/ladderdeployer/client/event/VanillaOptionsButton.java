package com.prirolin.ladderdeployer.client.event;

import com.prirolin.ladderdeployer.client.gui.ConfigScreen;
import com.prirolin.ladderdeployer.client.mixin.ScreenWidgetAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_429;

/**
 * Adds a button opening the mod's config screen to the vanilla options screen,
 * one row below the telemetry and credits buttons; the "Done" button moves one
 * row further down.
 */
@Environment(EnvType.CLIENT)
public final class VanillaOptionsButton {

    private VanillaOptionsButton() {}

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Any screen other than the vanilla options screen is left untouched.
            if (!(screen instanceof class_429 options)) return;

            class_4185 telemetry = null;
            class_4185 credits = null;
            class_4185 done = null;
            for (class_364 child : screen.method_25396()) {
                if (!(child instanceof class_4185 button)) continue;
                if (hasKey(button.method_25369(), "options.telemetry.button")) telemetry = button;
                else if (hasKey(button.method_25369(), "options.credits_and_attribution")) credits = button;
                else if (hasKey(button.method_25369(), "gui.done")) done = button;
            }
            // Telemetry may be absent, but without both credits and done nothing is added and
            // nothing moves.
            if (credits == null || done == null) return; // layout without the expected buttons

            // Span from the telemetry button's column to the credits button's right edge
            int left = telemetry != null ? telemetry.method_46426() : credits.method_46426() - 160;
            int right = credits.method_46426() + credits.method_25368();
            // The larger Y puts the new row under the lower of the two buttons.
            int rowY = telemetry != null ? Math.max(telemetry.method_46427(), credits.method_46427()) : credits.method_46427();
            // 24 is a 20 px button plus a 4 px gap.
            int buttonY = rowY + 24; // one row below the bottom-right buttons' row
            // Done moves down so it does not overlap the new button.
            done.method_46419(buttonY + 24); // "Done" one more row down
            class_4185 configButton = class_4185.method_46430(
                            class_2561.method_43471("screen.ladderdeployer.config.options_button"),
                            b -> class_310.method_1551().method_1507(new ConfigScreen(options)))
                    .method_46434(left, buttonY, right - left, 20)
                    .method_46431();
            ((ScreenWidgetAccessor) screen).ladderdeployer$addRenderableWidget(configButton);
        });
    }

    /** Language-free check: identifies the vanilla buttons by their translation key. */
    private static boolean hasKey(class_2561 component, String key) {
        // Only translatable contents can match; literal text never does.
        return component.method_10851() instanceof class_2588 contents
                && key.equals(contents.method_11022());
    }
}
