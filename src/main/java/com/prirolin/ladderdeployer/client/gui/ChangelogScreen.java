/*
 * Shows the Changelog entries as a clipped, scrollable list, with a Done button that returns to
 * the screen passed in. method_25426 computes the list rectangle and then calls rebuildLines,
 * which flattens every entry into pre-wrapped Line rows and derives contentHeight; all later
 * drawing and clamping read those fields. Wheel, key and scrollbar input only move targetScroll,
 * while method_25394 eases scroll toward it each frame and draws the visible rows and the bar.
 * Dragging the bar sets both values at once, so the bar tracks the pointer exactly.
 */
package com.prirolin.ladderdeployer.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5481;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Scrollable changelog screen.
 * Returns to {@code parent} on Done.
 */
@Environment(EnvType.CLIENT)
public class ChangelogScreen extends class_437 {

    /**
     * Bar width in pixels; rebuildLines reserves it plus a 6px gap from the text width, and
     * hit-testing uses it as well.
     */
    private static final int SCROLLBAR_WIDTH = 4;
    /**
     * Offset of the bullet marker from the list's left edge; continuation rows add the marker's
     * width so they sit under the text.
     */
    private static final int BULLET_INDENT = 14;

    // Gold headers, light grey body text.
    private static final int HEADER_COLOR = 0xFFFFE45C;
    private static final int TEXT_COLOR = 0xFFE0E0E0;
    /**
     * Fraction of the remaining distance covered each frame; e.g. moving from 0 to a target of 100
     * gives 35, then 57.75, and so on, until it snaps within 0.5.
     */
    private static final double SCROLL_EASING = 0.35;

    /**
     * The screen restored on close; it may be null, and it is passed straight to method_1507.
     */
    @Nullable
    private final class_437 parent;

    // A pre-wrapped row of rendered text.
    @Environment(EnvType.CLIENT)
    private record Line(class_5481 text, int indent, boolean header) {}

    /**
     * Flattened rows, each one font line tall, rebuilt on every layout pass.
     */
    private final List<Line> lines = new ArrayList<>();
    private int listTop;
    private int listBottom;
    private int listLeft;
    private int listWidth;
    private int contentHeight;
    /**
     * Input keeps targetScroll within 0..maxScroll(), and scroll is the drawn offset that eases
     * toward it.
     */
    private double scroll;
    private double targetScroll;
    /**
     * True from a left press on the bar until the next button release.
     */
    private boolean draggingBar;

    public ChangelogScreen(@Nullable class_437 parent) {
        super(class_2561.method_43471("screen.ladderdeployer.changelog.title"));
        this.parent = parent;
    }

    /**
     * Lays out the list 36px from the top, with 40px kept at the bottom for the button; e.g. a
     * width of 300 gives listWidth min(420, 260) = 260 and listLeft (300 - 260) / 2 = 20.
     */
    @Override
    protected void method_25426() {
        listTop = 36;
        listBottom = this.field_22790 - 40;
        listWidth = Math.min(420, this.field_22789 - 40);
        listLeft = (this.field_22789 - listWidth) / 2;

        // Must follow the layout lines, because the wrap width and scroll clamping read listWidth,
        // listTop and listBottom.
        rebuildLines();

        // A centred 150x20 button 28px above the bottom; its action goes through method_25419, so
        // it acts the same as closing.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434((this.field_22789 - 150) / 2, this.field_22790 - 28, 150, 20)
                .method_46431());
    }

    /** Wraps every changelog entry to the current content width. */
    private void rebuildLines() {
        // Cleared first so that repeated layout passes do not duplicate rows.
        lines.clear();

        // Reserve room for the scrollbar and its gap.
        int contentWidth = listWidth - SCROLLBAR_WIDTH - 6;
        // The marker's pixel width, so continuation rows line up with the first row's text.
        int bulletMarkerWidth = this.field_22793.method_1727("\u2022 ");
        // E.g. listWidth 420 gives contentWidth 410, and with a 6px marker, 390 is left for the
        // wrapped text.
        int bulletTextWidth = contentWidth - BULLET_INDENT - bulletMarkerWidth;

        // Blank separator rows go only between versions, never before the first.
        boolean first = true;
        for (Changelog.Entry entry : Changelog.ENTRIES) {
            if (!first) {
                // Breathing room between versions.
                lines.add(new Line(class_5481.field_26385, 0, false));
                lines.add(new Line(class_5481.field_26385, 0, false));
            }
            first = false;

            // Version header.
            lines.add(new Line(class_2561.method_43470(entry.version()).method_27692(class_124.field_1067)
                    .method_30937(), 0, true));
            // One blank row separates the header from its bullets.
            lines.add(new Line(class_5481.field_26385, 0, false));

            // Bullets, with wrapped continuation lines indented under the text.
            List<String> bullets = entry.bulletKeys();
            for (int b = 0; b < bullets.size(); b++) {
                class_2561 text = class_2561.method_43471(bullets.get(b));
                List<class_5481> wrapped =
                        this.field_22793.method_1728(text, bulletTextWidth);
                for (int i = 0; i < wrapped.size(); i++) {
                    // Only the first wrapped row gets the marker prepended; later rows are
                    // indented by the marker width instead.
                    if (i == 0) {
                        lines.add(new Line(class_5481.method_30742(
                                class_5481.method_30747(
                                        "\u2022 ", class_2583.field_24360),
                                wrapped.get(i)), BULLET_INDENT, false));
                    } else {
                        lines.add(new Line(wrapped.get(i), BULLET_INDENT + bulletMarkerWidth, false));
                    }
                }
                // A blank row goes between the bullets of one entry but not after the last, so the
                // gap between versions stays at exactly two rows.
                if (b < bullets.size() - 1) {
                    lines.add(new Line(class_5481.field_26385, 0, false));
                }
            }
        }

        // Every row, blank or not, is one font line tall, so the height is the row count times the
        // line height.
        contentHeight = lines.size() * this.field_22793.field_2000;
        // Both offsets are re-clamped because a new size can shrink maxScroll below the current
        // position.
        targetScroll = clampScroll(targetScroll);
        scroll = clampScroll(scroll);
    }

    /**
     * Content height beyond the visible view; it is 0 when everything fits, which hides the bar
     * and disables dragging.
     */
    private int maxScroll() {
        return Math.max(0, contentHeight - (listBottom - listTop));
    }

    private double clampScroll(double value) {
        return class_3532.method_15350(value, 0.0, maxScroll());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics, mouseX, mouseY, partialTick);

        // Ease toward the target scroll so wheel motion feels smooth.
        double delta = targetScroll - scroll;
        // Snaps to the target when within half a pixel, so the easing ends instead of approaching
        // forever.
        scroll = Math.abs(delta) < 0.5 ? targetScroll : scroll + delta * SCROLL_EASING;

        // Title.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, 0xFFFFFFFF);

        // Clip the scrolling list.
        graphics.method_44379(listLeft, listTop, listLeft + listWidth, listBottom);

        // Rows start at the list top, shifted up by the rounded scroll offset.
        int y = listTop - (int) Math.round(scroll);
        for (Line line : lines) {
            // Skips rows that lie wholly outside the view; partly visible rows are drawn and cut
            // by the clip region.
            if (y + this.field_22793.field_2000 >= listTop && y <= listBottom) {
                graphics.method_51430(this.field_22793, line.text(),
                        listLeft + 2 + line.indent(), y,
                        line.header() ? HEADER_COLOR : TEXT_COLOR, false);
            }
            y += this.field_22793.field_2000;
        }

        // The clip must end here, before the bar and the widgets drawn by super.
        graphics.method_44380();

        // Scrollbar (only when overflowing).
        renderScrollbar(graphics);

        // Called last so that the Done button draws over the list.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    private void renderScrollbar(class_332 graphics) {
        int max = maxScroll();
        if (max <= 0) return;

        int viewHeight = listBottom - listTop;
        int barX = listLeft + listWidth - SCROLLBAR_WIDTH;
        // Bar length is proportional to the visible fraction, with a minimum of 20px; e.g. a view
        // of 200 and content of 800 give 200 * 200 / 800 = 50. The long product keeps the
        // multiplication from overflowing int.
        int barHeight = Math.max(20, (int) ((long) viewHeight * viewHeight / contentHeight));
        // Maps scroll / max onto the free track, so at max the bar's bottom meets listBottom.
        int barY = listTop + (int) ((viewHeight - barHeight) * (scroll / max));

        graphics.method_25294(barX, listTop, barX + SCROLLBAR_WIDTH, listBottom, 0x55000000);
        graphics.method_25294(barX, barY, barX + SCROLLBAR_WIDTH, barY + barHeight, 0xFF9A9A9A);
        // The lighter inner rectangle stops one pixel short on the right and bottom, leaving the
        // darker fill showing as an edge.
        graphics.method_25294(barX, barY, barX + SCROLLBAR_WIDTH - 1, barY + barHeight - 1, 0xFFCFCFCF);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each wheel step moves three lines; positive scrollY moves toward the top, hence the
        // subtraction.
        targetScroll = clampScroll(targetScroll - scrollY * this.field_22793.field_2000 * 3);
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The hit area is the bar column plus one pixel to its left, over the full track height;
        // only the left button starts a drag, and only when the content overflows.
        int barX = listLeft + listWidth - SCROLLBAR_WIDTH;
        if (button == 0 && maxScroll() > 0
                && mouseX >= barX - 1 && mouseX <= barX + SCROLLBAR_WIDTH
                && mouseY >= listTop && mouseY <= listBottom) {
            draggingBar = true;
            scrollToMouse(mouseY);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingBar) {
            scrollToMouse(mouseY);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Cleared on any button release, before forwarding.
        draggingBar = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    private void scrollToMouse(double mouseY) {
        int viewHeight = listBottom - listTop;
        // Maps the pointer's fraction of the track height straight to an offset; e.g. halfway down
        // gives maxScroll() / 2, and points outside the track clamp to the ends.
        double local = (mouseY - listTop) / viewHeight;
        targetScroll = clampScroll(local * maxScroll());
        scroll = targetScroll; // dragging is direct, no easing
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Arrow keys move three lines; the page keys move one view height minus 20px, so some rows
        // stay in sight.
        int step = switch (keyCode) {
            case GLFW.GLFW_KEY_UP -> -this.field_22793.field_2000 * 3;
            case GLFW.GLFW_KEY_DOWN -> this.field_22793.field_2000 * 3;
            case GLFW.GLFW_KEY_PAGE_UP -> -(listBottom - listTop) + 20;
            case GLFW.GLFW_KEY_PAGE_DOWN -> (listBottom - listTop) - 20;
            default -> 0;
        };
        if (step != 0) {
            targetScroll = clampScroll(targetScroll + step);
            return true;
        }
        // Unhandled keys go to super.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Both the Done button and any other close request end here, handing control back to
        // parent.
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
