package com.prirolin.ladderdeployer.client.gui;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.LadderDeployerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

/**
 * The Ladder Deployer settings screen.
 *
 * <p>The title is drawn as a swaying image banner. Clicking it often enough drops ladder
 * deployer items the player can fling around with the cursor.
 */
@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    /** Texture of the title banner. */
    private static final class_2960 TITLE_IMAGE =
            new class_2960("ladderdeployer", "textures/gui/ladderdeployer_config_screen_title.png");
    /** Source resolution of {@link #TITLE_IMAGE} (2048×416). */
    private static final int IMAGE_WIDTH = 2048;
    /**
     * The banner's aspect ratio comes from these two values: at the 400 px cap it is drawn 400 *
     * 416 / 2048 = 81 px tall (integer division).
     */
    private static final int IMAGE_HEIGHT = 416;

    /** Where the title is drawn — distance from the top edge of the screen, in pixels. */
    private static final int TITLE_TOP = 18;
    /**
     * The banner is at most this wide, and on narrow screens it is the screen width minus 20 px
     * each side.
     */
    private static final int TITLE_MAX_WIDTH = 400;
    /** Half-angle of the title's idle sway, in degrees. */
    private static final float TITLE_SWAY_DEGREES = 2.0f;
    /**
     * Length of one full sway cycle in milliseconds.
     */
    private static final float TITLE_SWAY_PERIOD_MS = 4200f;
    /** Width of an option row, from the label's left edge to the checkbox's right edge. */
    private static final int OPTION_WIDTH = 280;
    /** Side length of a (square) checkbox. */
    private static final int CHECKBOX_SIZE = 20;
    /** Vertical distance between two option rows. */
    private static final int OPTION_SPACING = 26;

    /** How long the red flash takes to fade out when an option is vetoed. */
    private static final long RED_FLASH_MS = 500;
    /** Peak opacity of the veto flash wash (0–255). */
    private static final int RED_FLASH_MAX_ALPHA = 170;

    /** Timings for the conflict hint — a compact overlay fading in and out. */
    private static final long HINT_FADE_IN_MS = 120;
    /**
     * Fade-in, hold and fade-out run back to back: the hint is gone 120 + 1600 + 350 = 2070 ms
     * after a veto.
     */
    private static final long HINT_HOLD_MS = 1600;
    private static final long HINT_FADE_OUT_MS = 350;
    private static final long HINT_TOTAL_MS = HINT_FADE_IN_MS + HINT_HOLD_MS + HINT_FADE_OUT_MS;
    private static final int HINT_PADDING_X = 6;
    private static final int HINT_PADDING_Y = 4;
    private static final int HINT_BG_MAX_ALPHA = 130;

    /** Label colour for ordinary options. */
    private static final int LABEL_COLOR = 0xFFFFFFFF;
    /** Label colour for the data-collection option (non-white, to set it apart). */
    private static final int DATA_LABEL_COLOR = 0xFFFFD633;
    /**
     * May be null; closing either way hands this back to the client's screen setter.
     */
    @Nullable
    private final class_437 parent;

    /** One label drawn beside an option row. */
    @Environment(EnvType.CLIENT)
    private record Label(class_2561 text, int x, int y, int color) {}

    /**
     * Labels are plain text, not widgets, so they are kept here and drawn by hand each frame.
     */
    private final List<Label> labels = new ArrayList<>();
    @Nullable
    private class_4286 flashBox;
    @Nullable
    private class_2561 hintText;
    /**
     * Zero means "no flash running"; the render methods reset these to zero once their animation
     * ends.
     */
    private long redFlashStart = 0;
    private long hintStart = 0;

    /** Easter egg: title clicks needed before doodads start raining, and its limits and timings. */
    private static final int TITLE_CLICKS_FOR_RAIN = 8;
    /**
     * Spawning stops at this many doodads, though further clicks still extend the rain.
     */
    private static final int MAX_DOODADS = 40;
    private static final int DOODADS_PER_CLICK = 3;
    private static final long TITLE_CLICK_RESET_MS = 1400;
    private static final long EFFECT_LIFETIME_MS = 8000;
    private static final long EFFECT_FADE_MS = 1400;

    /** Starts the red flash on the refused checkbox and shows the matching hint. */
    private void triggerConflict(class_4286 box, String textKey) {
        // A second veto before the first has faded restarts both animations on the new box and
        // text.
        flashBox = box;
        hintText = class_2561.method_43471(textKey);
        long now = System.currentTimeMillis();
        redFlashStart = now;
        hintStart = now;
    }

    /** One bouncing item of the title easter egg. */
    @Environment(EnvType.CLIENT)
    private static final class Doodad {
        double x;
        double y;
        double vx;
        double vy;
        float size;
        float rot;
        float vrot;
    }

    /**
     * Doodad state is only advanced in updateEasterEgg, once per rendered frame.
     */
    private final class_5819 eggRandom = class_5819.method_43047();
    private final List<Doodad> doodads = new ArrayList<>();
    private int titleClicks = 0;
    private long lastTitleClickMs = 0;
    private long effectExpireAt = 0;
    private float titleBounce = 0f;
    private float titleBounceVel = 0f;
    private float bounceScale = 1f;
    private long lastFrameNanos = 0;
    private double prevMouseX = 0;
    private double prevMouseY = 0;

    public ConfigScreen(@Nullable class_437 parent) {
        super(class_2561.method_43471("screen.ladderdeployer.config.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Init runs again whenever widgets are rebuilt, so old labels must go or they would be
        // drawn twice.
        labels.clear();

        // The row is centred: every checkbox ends up right-aligned at rowLeft + 280 - 20.
        int rowLeft = (this.field_22789 - OPTION_WIDTH) / 2;
        // Six rows 26 px apart, so the last checkbox's bottom is at height / 2 + 85, clear of the
        // Done button at height - 28.
        int firstRowY = this.field_22790 / 2 - 65;

        addOption(rowLeft, firstRowY,
                "screen.ladderdeployer.config.ladder_breaking",
                LadderDeployerConfig::ladderBreaking, LadderDeployerConfig::setLadderBreaking);
        addOption(rowLeft, firstRowY + OPTION_SPACING,
                "screen.ladderdeployer.config.gui_hints",
                LadderDeployerConfig::guiHints, LadderDeployerConfig::setGuiHints);
        addSpeedRegulatorOption(rowLeft, firstRowY + OPTION_SPACING * 2);
        addModuleModeOption(rowLeft, firstRowY + OPTION_SPACING * 3);
        addBlockHintsOption(rowLeft, firstRowY + OPTION_SPACING * 4);
        addDataCollectionOption(rowLeft, firstRowY + OPTION_SPACING * 5);

        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434((this.field_22789 - 150) / 2, this.field_22790 - 28, 150, 20)
                .method_46431());
    }

    private void addLabel(int rowLeft, int rowY, String key) {
        addLabel(rowLeft, rowY, key, LABEL_COLOR);
    }

    private void addLabel(int rowLeft, int rowY, String key, int color) {
        // Centres the text against the 20 px checkbox; with a 9 px font the offset is (20 - 9) / 2
        // = 5 px.
        labels.add(new Label(class_2561.method_43471(key),
                rowLeft, rowY + (CHECKBOX_SIZE - field_22793.field_2000) / 2, color));
    }

    private void addOption(int rowLeft, int rowY, String key,
                           BooleanSupplier get, Consumer<Boolean> set) {
        addLabel(rowLeft, rowY, key);

        var checkbox = new class_4286(rowLeft + OPTION_WIDTH - CHECKBOX_SIZE, rowY,
                CHECKBOX_SIZE, CHECKBOX_SIZE, class_2561.method_43473(), get.getAsBoolean(), false) {
            @Override
            public void method_25306() {
                // The superclass toggles first, so the setter receives the new checked state.
                super.method_25306();
                set.accept(method_20372());
            }
        };
        checkbox.method_47400(class_7919.method_47407(class_2561.method_43471(key + ".tooltip")));
        method_37063(checkbox);
    }

    /**
     * Speed Regulator refuses to be switched on while Module Mode is active — that is the
     * conflict, and the warning box says where it is. Turning Module Mode on switches the
     * regulator off instead.
     */
    private void addSpeedRegulatorOption(int rowLeft, int rowY) {
        String key = "screen.ladderdeployer.config.speed_regulator";
        addLabel(rowLeft, rowY, key);

        var checkbox = new class_4286(rowLeft + OPTION_WIDTH - CHECKBOX_SIZE, rowY,
                CHECKBOX_SIZE, CHECKBOX_SIZE, class_2561.method_43473(), LadderDeployerConfig.speedRegulator(), false) {
            @Override
            public void method_25306() {
                // The check runs before the toggle, so "not checked" here means the click would
                // turn the regulator on.
                if (!method_20372() && LadderDeployerConfig.moduleMode()) {
                    triggerConflict(this, "screen.ladderdeployer.config.module_conflict");
                    return;
                }

                // Only reached when the click is allowed; a vetoed click leaves both the checkbox
                // and the config unchanged.
                super.method_25306();
                LadderDeployerConfig.setSpeedRegulator(method_20372());
            }
        };
        checkbox.method_47400(class_7919.method_47407(class_2561.method_43471(key + ".tooltip")));
        method_37063(checkbox);
    }

    /**
     * Block Hints need Module Mode: switching them on while Module Mode is off is vetoed with a
     * warning box, and switching Module Mode off also turns Block Hints off.
     */
    private void addBlockHintsOption(int rowLeft, int rowY) {
        String key = "screen.ladderdeployer.config.block_hints";
        addLabel(rowLeft, rowY, key);

        var checkbox = new class_4286(rowLeft + OPTION_WIDTH - CHECKBOX_SIZE, rowY,
                CHECKBOX_SIZE, CHECKBOX_SIZE, class_2561.method_43473(), LadderDeployerConfig.blockHints(), false) {
            @Override
            public void method_25306() {
                // As with Speed Regulator, the test sees the pre-toggle state: this is an attempt
                // to switch Block Hints on.
                if (!method_20372() && !LadderDeployerConfig.moduleMode()) {
                    triggerConflict(this, "screen.ladderdeployer.config.block_hints_conflict");
                    return;
                }

                super.method_25306();
                LadderDeployerConfig.setBlockHints(method_20372());
            }
        };
        checkbox.method_47400(class_7919.method_47407(class_2561.method_43471(key + ".tooltip")));
        method_37063(checkbox);
    }

    /**
     * Turning Module Mode on switches Speed Regulator off; turning it off switches Block Hints off.
     * Either way the widgets are rebuilt so the checkboxes show the new state.
     */
    private void addModuleModeOption(int rowLeft, int rowY) {
        String key = "screen.ladderdeployer.config.module_mode";
        addLabel(rowLeft, rowY, key);

        var checkbox = new class_4286(rowLeft + OPTION_WIDTH - CHECKBOX_SIZE, rowY,
                CHECKBOX_SIZE, CHECKBOX_SIZE, class_2561.method_43473(), LadderDeployerConfig.moduleMode(), false) {
            @Override
            public void method_25306() {
                super.method_25306();
                // Read before setModuleMode, so the branch below sees the value from before this
                // click.
                boolean hadBlockHints = LadderDeployerConfig.blockHints();
                LadderDeployerConfig.setModuleMode(method_20372());
                if (method_20372() && LadderDeployerConfig.speedRegulator()) {
                    LadderDeployerConfig.setSpeedRegulator(false);
                    // The other checkbox was built with the old value, so the screen re-runs init
                    // to show the forced change.
                    ConfigScreen.this.method_41843();
                } else if (!method_20372() && hadBlockHints) {
                    LadderDeployerConfig.setBlockHints(false);
                    ConfigScreen.this.method_41843();
                }
            }
        };
        checkbox.method_47400(class_7919.method_47407(class_2561.method_43471(key + ".tooltip")));
        method_37063(checkbox);
    }

    /**
     * The data-collection option. Unlike every other option its label is a non-white
     * colour, so it stands apart from the functional toggles above it.
     */
    private void addDataCollectionOption(int rowLeft, int rowY) {
        String key = "screen.ladderdeployer.config.data_collection";
        addLabel(rowLeft, rowY, key, DATA_LABEL_COLOR);

        var checkbox = new class_4286(rowLeft + OPTION_WIDTH - CHECKBOX_SIZE, rowY,
                CHECKBOX_SIZE, CHECKBOX_SIZE, class_2561.method_43473(), LadderDeployerConfig.dataCollection(), false) {
            @Override
            public void method_25306() {
                super.method_25306();
                LadderDeployerConfig.setDataCollection(method_20372());
            }
        };
        checkbox.method_47400(class_7919.method_47407(class_2561.method_43471(key + ".tooltip")));
        method_37063(checkbox);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics, mouseX, mouseY, partialTick);

        // Physics is stepped per rendered frame, not per game tick; dt in updateEasterEgg keeps
        // speeds frame-rate independent.
        updateEasterEgg(mouseX, mouseY);

        // Labels on top of the dim background, then the widgets, the title, the overlays and the doodads.
        for (Label label : labels) {
            graphics.method_27535(field_22793, label.text(), label.x(), label.y(), label.color());
        }

        // Draws the widgets, which is why the labels are drawn first: they sit under the
        // checkboxes and tooltips.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        renderTitleBanner(graphics);
        renderRedFlash(graphics);
        renderConflictHint(graphics);
        renderEasterEgg(graphics);
    }

    /** Draws the title banner (see {@link #TITLE_IMAGE}) with its sway and click bounce. */
    private void renderTitleBanner(class_332 graphics) {
        int drawWidth = Math.min(field_22789 - 40, TITLE_MAX_WIDTH);
        int drawHeight = drawWidth * IMAGE_HEIGHT / IMAGE_WIDTH;
        int x = (field_22789 - drawWidth) / 2;

        // Idle sway: a slow tilt back and forth around the title's centre.
        float phase = (System.currentTimeMillis() % (long) TITLE_SWAY_PERIOD_MS)
                / TITLE_SWAY_PERIOD_MS * (float) (Math.PI * 2);
        // The phase covers 0 to 2π once every 4200 ms, so the tilt swings between -2° and +2°. It
        // peaks 1050 ms into each cycle.
        float angle = TITLE_SWAY_DEGREES * class_3532.method_15374(phase);
        float pivotX = x + drawWidth / 2f;
        float pivotY = TITLE_TOP + drawHeight / 2f;

        graphics.method_51448().method_22903();
        // Tilt, and grow a touch when struck — about the title's centre, so it swells in place.
        graphics.method_51448().method_46416(pivotX, pivotY, 0f);
        graphics.method_51448().method_22907(class_7833.field_40718.rotationDegrees(angle));
        graphics.method_51448().method_22905(bounceScale, bounceScale, 1f);
        graphics.method_51448().method_46416(-pivotX, -pivotY, 0f);
        graphics.method_25293(TITLE_IMAGE, x, TITLE_TOP, drawWidth, drawHeight,
                0f, 0f, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        // The pop must match the push above, or the tilt would leak into everything drawn after
        // the banner.
        graphics.method_51448().method_22909();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A click that any widget consumed never counts as a title strike.
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        if (button == 0 && isOverTitle(mouseX, mouseY)) {
            handleTitleClick();
            return true;
        }
        return false;
    }

    /** Whether the cursor is over the drawn title banner (its unrotated screen bounds). */
    private boolean isOverTitle(double mx, double my) {
        // This must match the geometry in renderTitleBanner. Rotation and bounce scale are
        // ignored, so the hit area is the unrotated rectangle.
        int drawWidth = Math.min(field_22789 - 40, TITLE_MAX_WIDTH);
        int drawHeight = drawWidth * IMAGE_HEIGHT / IMAGE_WIDTH;
        int tx = (field_22789 - drawWidth) / 2;
        return mx >= tx && mx <= tx + drawWidth && my >= TITLE_TOP && my <= TITLE_TOP + drawHeight;
    }

    /** Each strike bumps a click counter; enough of them drop another load of ladders. */
    private void handleTitleClick() {
        // A running rain keeps effectExpireAt non-zero, so until it is cleared the count never
        // drops and every click keeps spawning.
        long now = System.currentTimeMillis();
        // Old clicks are only forgotten after a pause, and only while no rain is running.
        if (effectExpireAt == 0 && now - lastTitleClickMs > TITLE_CLICK_RESET_MS) {
            titleClicks = 0;
        }
        lastTitleClickMs = now;
        titleClicks++;

        // The strike itself — kicks the bounce spring regardless of the easter egg.
        titleBounceVel -= 0.55f;

        // Past the threshold every strike rains down more and keeps the rain going longer.
        if (titleClicks >= TITLE_CLICKS_FOR_RAIN) {
            // Expiry is pushed 8 s past the latest strike even when the 40-doodad cap stops new
            // ones appearing.
            spawnDoodads(DOODADS_PER_CLICK);
            effectExpireAt = now + EFFECT_LIFETIME_MS;
        }
    }

    /** Drops a few more item doodads from around the title banner. */
    private void spawnDoodads(int count) {
        for (int i = 0; i < count && doodads.size() < MAX_DOODADS; i++) {
            Doodad d = new Doodad();
            d.size = 46 + eggRandom.method_43048(42);                  // ~46–87 px
            d.x = field_22789 / 2.0 + (eggRandom.method_43058() - 0.5) * 70;
            d.y = TITLE_TOP + 36.0;
            d.vx = (eggRandom.method_43058() - 0.5) * 10.0;
            d.vy = -3.5 - eggRandom.method_43058() * 4.5;           // upward pop
            d.rot = eggRandom.method_43057() * 360;
            d.vrot = (eggRandom.method_43057() - 0.5f) * 24;
            doodads.add(d);
        }
    }

    /** Steps the title bounce and the doodads: spring return, mouse throw, gravity, floor. */
    private void updateEasterEgg(double mouseX, double mouseY) {
        // One 60 fps frame is 16,666,667 ns, so a 33 ms frame gives dt ≈ 2. The 0.2–4 clamp stops
        // a stall from launching doodads, and the first frame counts as 1.
        long nowNanos = System.nanoTime();
        // Frame time in units of a 60 fps frame.
        float dt = lastFrameNanos == 0 ? 1f
                : class_3532.method_15363((nowNanos - lastFrameNanos) / 16_666_667f, 0.2f, 4f);
        lastFrameNanos = nowNanos;

        // Cursor movement since the last frame is the velocity a doodad receives when the cursor
        // passes over it.
        double mdx = mouseX - prevMouseX, mdy = mouseY - prevMouseY;
        prevMouseX = mouseX;
        prevMouseY = mouseY;

        // Spring back to rest, with damping — a hit swells the title and it settles.
        titleBounceVel += (-titleBounce * 0.28f) * dt;
        // Raising the damping to the power dt gives the same decay per unit of time: two half
        // frames multiply out to one frame's 0.80.
        titleBounceVel *= (float) Math.pow(0.80, dt);
        titleBounce += titleBounceVel * dt;
        // A strike drives titleBounce negative, so the title first shrinks and then springs back
        // past 1. The clamp keeps the scale within 0.65–1.5.
        bounceScale = 1f + class_3532.method_15363(titleBounce, -0.35f, 0.5f);

        // The bounce spring above must keep running even with no doodads, so this early return
        // comes after it.
        if (doodads.isEmpty()) {
            return;
        }

        long now = System.currentTimeMillis();
        // Fading starts at expiry; 1400 ms later the doodads are dropped and the click counter is
        // reset.
        boolean fading = effectExpireAt != 0 && now >= effectExpireAt;
        if (fading && now - effectExpireAt >= EFFECT_FADE_MS) {
            doodads.clear();
            effectExpireAt = 0;
            titleClicks = 0;
            return;
        }

        final double gravity = 0.5;          // px per frame²
        final double airDamp = Math.pow(0.994, dt);
        final double restitution = 0.62;

        for (Doodad d : doodads) {
            // Mouse drag: the cursor “hits” a doodad and imparts its velocity.
            double half = d.size * 0.55;
            // The grab zone reaches 0.55 × size from the centre, a little beyond the drawn
            // half-size, so fast swipes still connect.
            if (Math.abs(mouseX - d.x) < half && Math.abs(mouseY - d.y) < half) {
                d.vx += mdx * 0.55;
                d.vy += mdy * 0.55;
                d.vrot += (float) (mdx * 0.5);
            }

            d.vy += gravity * dt;
            d.vx *= airDamp;
            d.vy *= airDamp;
            d.x += d.vx * dt;
            d.y += d.vy * dt;
            d.rot += d.vrot * dt;

            // Bounce off the screen edges, and land on the floor.
            double r = d.size / 2.0;
            // The doodad is moved back inside and its velocity sign is forced, not flipped, so one
            // caught past a wall can't reverse every frame and stick.
            if (d.x - r < 0) {
                d.x = r;
                d.vx = Math.abs(d.vx) * restitution;
                d.vrot *= 0.7f;
            }
            if (d.x + r > field_22789) {
                d.x = field_22789 - r;
                d.vx = -Math.abs(d.vx) * restitution;
                d.vrot *= 0.7f;
            }
            if (d.y - r < 0) {
                d.y = r;
                d.vy = Math.abs(d.vy) * restitution;
            }
            if (d.y + r > field_22790) {
                d.y = field_22790 - r;
                d.vy = -Math.abs(d.vy) * restitution;
                d.vx *= 0.88;        // friction on the floor
                d.vrot *= 0.8f;
            }
            if (fading) {
                // Over the 1400 ms fade (about 84 frames) size shrinks by 0.93^84 ≈ 0.002, so
                // doodads shrink to nothing before they are cleared.
                d.size *= Math.pow(0.93, dt);
            }
        }
    }

    /** Draws the falling ladder item doodads, scaled and spun from the stack's centre. */
    private void renderEasterEgg(class_332 graphics) {
        if (doodads.isEmpty()) {
            return;
        }
        class_1799 stack = new class_1799(LadderDeployer.LADDER_DEPLOYER);
        for (Doodad d : doodads) {
            graphics.method_51448().method_22903();
            graphics.method_51448().method_22904(d.x, d.y, 200.0);   // +z so items draw above the panel text
            // Translate, scale and rotate first; the -8 px offset that follows is in item space,
            // centring the 16 px item on (x, y).
            float s = d.size / 16f;                     // items render at 16 px
            graphics.method_51448().method_22905(s, s, s);
            graphics.method_51448().method_22907(class_7833.field_40718.rotationDegrees(d.rot));
            graphics.method_51448().method_46416(-8f, -8f, 0f);
            graphics.method_51427(stack, 0, 0);
            graphics.method_51448().method_22909();
        }
    }

    /** A brief red wash over the vetoed checkbox, as the feedback that the click was refused. */
    private void renderRedFlash(class_332 graphics) {
        if (redFlashStart == 0 || flashBox == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - redFlashStart;
        if (elapsed >= RED_FLASH_MS) {
            redFlashStart = 0;
            return;
        }
        // Starts saturated, fades out fast.
        float t = elapsed / (float) RED_FLASH_MS;
        // Quadratic fade: alpha is 170 at the start, 128 halfway through (t = 0.5), and 0 at 500
        // ms.
        int alpha = Math.round(RED_FLASH_MAX_ALPHA * (1f - t * t));
        if (alpha <= 0) {
            return;
        }
        int x = flashBox.method_46426();
        int y = flashBox.method_46427();
        // ARGB colour: alpha in the top byte over a fixed red tint.
        graphics.method_25294(x, y, x + CHECKBOX_SIZE, y + CHECKBOX_SIZE, (alpha << 24) | 0xFF3B30);
    }

    /**
     * Shows the warning for a vetoed click just above the Done button. It fades in, holds,
     * and fades out on its own.
     */
    private void renderConflictHint(class_332 graphics) {
        if (hintStart == 0 || hintText == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - hintStart;
        if (elapsed >= HINT_TOTAL_MS) {
            hintStart = 0;
            return;
        }

        float alpha;
        if (elapsed < HINT_FADE_IN_MS) {
            alpha = elapsed / (float) HINT_FADE_IN_MS;
        } else if (elapsed < HINT_FADE_IN_MS + HINT_HOLD_MS) {
            alpha = 1f;
        } else {
            // On the last frames before the 2070 ms cutoff this can dip slightly below zero, which
            // the clamp below absorbs.
            alpha = 1f - (elapsed - HINT_FADE_IN_MS - HINT_HOLD_MS) / (float) HINT_FADE_OUT_MS;
        }
        alpha = Math.max(0f, Math.min(1f, alpha));
        int textAlpha = Math.round(255 * alpha);
        // Minecraft's text renderer draws colours with alpha below 4 as fully opaque, so skipping
        // faint frames stops the text flashing back at the end of the fade.
        if (textAlpha < 8) {
            return;
        }

        int textWidth = field_22793.method_27525(hintText);
        int boxWidth = textWidth + HINT_PADDING_X * 2;
        int boxHeight = field_22793.field_2000 + HINT_PADDING_Y * 2;
        int boxX = (field_22789 - boxWidth) / 2;
        // The Done button's top is at height - 28; this leaves a 6 px gap above it.
        int boxY = field_22790 - 28 - 6 - boxHeight;   // just above the Done button
        graphics.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight,
                (Math.round(HINT_BG_MAX_ALPHA * alpha) << 24));
        graphics.method_27534(field_22793, hintText, field_22789 / 2, boxY + HINT_PADDING_Y,
                (textAlpha << 24) | 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // The settings are saved whenever the screen closes, including by Escape, since the
        // setters only change them in memory.
        LadderDeployerConfig.save();
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
