/*
 * Shows a version popup whose title and body text are wrapped to a shared width and drawn centred,
 * with four buttons laid out in three rows beneath them. Initialisation wraps the text into the
 * two line-list fields and places the buttons. Rendering reads those same fields and recomputes
 * the same text height, so it depends on initialisation having run first. Closing the screen hands
 * control back to the parent screen passed to the constructor.
 */
package com.prirolin.ladderdeployer.client.gui;

import com.prirolin.ladderdeployer.LadderDeployerConfig;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5481;

import org.jetbrains.annotations.Nullable;

/**
 * One-time thank-you screen shown when the player first loads a new version
 * from the title screen. Offers a changelog button so the player can browse
 * the changes straight away.
 */
@Environment(EnvType.CLIENT)
public class ThankYouScreen extends class_437 {

    private static final int TITLE_COLOR = 0xFFFFAA00;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int MAX_TEXT_WIDTH = 320;
    /**
     * This gap is added once in the layout height and once between the title and body while
     * drawing, so the two must stay in step.
     */
    private static final int TITLE_TO_BODY_GAP = 8;

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 6;

    /**
     * This is the screen returned to on close. It may be null.
     */
    @Nullable
    private final class_437 parent;

    /**
     * These stay empty until initialisation runs, so an earlier render would draw only the gap.
     */
    private List<class_5481> titleLines = List.of();
    private List<class_5481> bodyLines = List.of();

    public ThankYouScreen(@Nullable class_437 parent) {
        super(class_2561.method_43471("screen.ladderdeployer.thankyou.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The text width is capped at 320; for example, a 300-wide screen gives 260.
        int textWidth = Math.min(MAX_TEXT_WIDTH, this.field_22789 - 40);
        this.titleLines = this.field_22793.method_1728(
                class_2561.method_43471("screen.ladderdeployer.thankyou.title").method_27695(class_124.field_1065, class_124.field_1073),
                textWidth);
        this.bodyLines = this.field_22793.method_1728(class_2561.method_43471("screen.ladderdeployer.thankyou.text"), textWidth);
        // For example, 1 title line plus 3 body lines with a 9-pixel font gives 4*9+8=44.
        int textHeight = (this.titleLines.size() + this.bodyLines.size()) * this.field_22793.field_2000 + TITLE_TO_BODY_GAP;

        // Lay the buttons out as two tidy rows under the text: the two side-by-side buttons
        // align with the full-width one above them.
        int rowWidth = BUTTON_WIDTH * 2 + BUTTON_GAP;
        int x = (this.field_22789 - rowWidth) / 2;
        // Three rows and two gaps give 3*20+2*6=72.
        int totalHeight = BUTTON_HEIGHT * 3 + BUTTON_GAP * 2;
        // (height+textHeight)/2 is the bottom edge of the vertically centred text, so the rows
        // start 16 below it unless that would push them within 10 of the bottom. For example, with
        // height 240 and textHeight 44, min(158, 158) is 158.
        int rowY = Math.min(this.field_22790 - totalHeight - 10, (this.field_22790 + textHeight) / 2 + 16);

        // The changelog and config screens receive this screen as their parent, so backing out of
        // them returns here.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.ladderdeployer.changelog.title"),
                btn -> this.field_22787.method_1507(new ChangelogScreen(this)))
                .method_46434(x, rowY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // This closes through the overridden close method below, so it returns to the parent.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, btn -> this.method_25419())
                .method_46434(x + BUTTON_WIDTH + BUTTON_GAP, rowY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.ladderdeployer.config.button"),
                btn -> this.field_22787.method_1507(new ConfigScreen(this)))
                .method_46434(x, rowY + BUTTON_HEIGHT + BUTTON_GAP, rowWidth, BUTTON_HEIGHT).method_46431());

        // Opens the data-collection consent screen straight from the version popup;
        // the button is only clickable while data collection is enabled.
        boolean dataCollection = LadderDeployerConfig.dataCollection();
        // The label key follows the current setting.
        class_4185 dataButton = class_4185.method_46430(
                class_2561.method_43471(dataCollection
                        ? "screen.ladderdeployer.dataconsent.button_on"
                        : "screen.ladderdeployer.dataconsent.button_off"),
                btn -> this.field_22787.method_1507(new DataConsentScreen(this)))
                .method_46434(x, rowY + 2 * (BUTTON_HEIGHT + BUTTON_GAP), rowWidth, BUTTON_HEIGHT).method_46431();
        dataButton.field_22763 = dataCollection;
        this.method_37063(dataButton);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics, mouseX, mouseY, partialTick);

        // This must match the formula used during initialisation, or the buttons would no longer
        // sit under the text.
        int textHeight = (this.titleLines.size() + this.bodyLines.size()) * this.field_22793.field_2000 + TITLE_TO_BODY_GAP;
        int y = (this.field_22790 - textHeight) / 2;
        for (class_5481 line : this.titleLines) {
            // Each line is centred horizontally at (width - lineWidth)/2.
            graphics.method_51430(this.field_22793, line, (this.field_22789 - this.field_22793.method_30880(line)) / 2, y, TITLE_COLOR, true);
            y += this.field_22793.field_2000;
        }
        y += TITLE_TO_BODY_GAP;
        for (class_5481 line : this.bodyLines) {
            graphics.method_51430(this.field_22793, line, (this.field_22789 - this.field_22793.method_30880(line)) / 2, y, TEXT_COLOR, true);
            y += this.field_22793.field_2000;
        }

        // The base render runs after the text, so the buttons are drawn over it.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // This hands the stored parent, possibly null, to method_1507.
        this.field_22787.method_1507(this.parent);
    }
}
