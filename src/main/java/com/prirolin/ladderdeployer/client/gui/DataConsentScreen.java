package com.prirolin.ladderdeployer.client.gui;

import com.prirolin.ladderdeployer.LadderDeployerConfig;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.jetbrains.annotations.Nullable;

/**
 * Asks the player about data collection. Accepting turns the option on, declining turns it off;
 * either way the choice is saved and the parent screen is shown again.
 */
@Environment(EnvType.CLIENT)
public class DataConsentScreen extends class_437 {

    /** Wrap width for the consent text, so the prose sits in a readable column. */
    private static final int MAX_TEXT_WIDTH = 320;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    /** Button geometry: two equal buttons side by side, centred as a row. */
    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 6;
    /** Vertical gap between the two paragraphs. */
    private static final int PARAGRAPH_GAP = 10;

    @Nullable
    private final class_437 parent;

    /** The first paragraph of the wrapped consent text, one entry per display line. */
    private List<class_5481> firstParagraphLines = List.of();
    /** The second paragraph, wrapped separately so it gets its own gap. */
    private List<class_5481> secondParagraphLines = List.of();
    public DataConsentScreen(@Nullable class_437 parent) {
        super(class_2561.method_43471("screen.ladderdeployer.dataconsent.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Text wraps at 320 px, or at the screen width minus 20 px per side if that is narrower.
        // Init runs again on resize, so the wrap follows the window.
        int wrapWidth = Math.min(MAX_TEXT_WIDTH, field_22789 - 40);
        firstParagraphLines = field_22793.method_1728(class_2561.method_43471("screen.ladderdeployer.dataconsent.text"), wrapWidth);
        secondParagraphLines = field_22793.method_1728(class_2561.method_43471("screen.ladderdeployer.dataconsent.text2"), wrapWidth);

        // The text block's height; render recomputes it the same way, so the buttons sit 16 px
        // below wherever the text ends.
        int blockHeight = (firstParagraphLines.size() + secondParagraphLines.size()) * field_22793.field_2000 + PARAGRAPH_GAP;
        int rowWidth = BUTTON_WIDTH * 2 + BUTTON_GAP;
        int rowLeft = (field_22789 - rowWidth) / 2;
        int rowY = field_22790 / 2 + blockHeight / 2 + 16;

        // "Confirm" passes declined = false, which turns data collection on.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.ladderdeployer.dataconsent.confirm"),
                        button -> finish(false))
                .method_46434(rowLeft, rowY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.ladderdeployer.dataconsent.decline"),
                        button -> finish(true))
                .method_46434(rowLeft + BUTTON_WIDTH + BUTTON_GAP, rowY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
    }

    /** Records the choice (opt out when {@code declined}) and returns to the parent screen. */
    private void finish(boolean declined) {
        // Data collection is set and saved here, so the choice persists even if the parent screen
        // is closed without saving.
        LadderDeployerConfig.setDataCollection(!declined);
        LadderDeployerConfig.save();
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics, mouseX, mouseY, partialTick);

        int blockHeight = (firstParagraphLines.size() + secondParagraphLines.size()) * field_22793.field_2000 + PARAGRAPH_GAP;
        // The text block is centred vertically about the middle of the screen, matching the offset
        // init used to place the buttons.
        int y = field_22790 / 2 - blockHeight / 2;
        for (class_5481 line : firstParagraphLines) {
            graphics.method_51430(field_22793, line, (field_22789 - field_22793.method_30880(line)) / 2, y, TEXT_COLOR, true);
            y += field_22793.field_2000;
        }
        y += PARAGRAPH_GAP;
        for (class_5481 line : secondParagraphLines) {
            graphics.method_51430(field_22793, line, (field_22789 - field_22793.method_30880(line)) / 2, y, TEXT_COLOR, true);
            y += field_22793.field_2000;
        }

        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Escape returns to the parent without calling finish, so the stored data-collection value
     * stays as it was.
     */
    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
