package com.prirolin.ladderdeployer.server.entity.util;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.Ladders;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.inventory.ImplementedInventory;
import com.prirolin.ladderdeployer.server.inventory.LadderDeployerMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2399;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * Block entity with a 9-slot ladder inventory. tick() runs deploy and retract cycles one ladder
 * per interval. In Module Mode it also holds a socketed material block and a bank of stored XP
 * levels that changes length and speed.
 */
public class LadderDeployerEntity extends class_2586 implements ExtendedScreenHandlerFactory, ImplementedInventory, class_1278 {

    // The inventory will hold our ladders.
    private final class_2371<class_1799> inventory = class_2371.method_10213(9, class_1799.field_8037);

    public LadderDeployerEntity(class_2338 pos, class_2680 state) {
        super(LadderDeployer.LADDER_DEPLOYER_BE, pos, state);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    @Override
    public void method_5431() {
        super.method_5431();
        // Old and new state are the same; the call only pushes this block out again. It is skipped
        // on the client side.
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    @Override
    public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
        // Sends the block position so the client-side menu can locate this block entity.
        buf.method_10807(field_11867);
    }

    // --- IMPLEMENTED INVENTORY INTERFACE METHODS ---
    public int[] method_5494(class_2350 side) {
        // Allow access to all slots from any side
        return new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8};
    }

    /**
     * Side insertion goes through the same ladder-only check as the menu slots.
     */
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        return method_5437(slot, stack);
    }

    public boolean method_5437(int slot, class_1799 stack) {
        return Ladders.isLadderItem(stack);
    }

    /**
     * Extraction is allowed from every side and slot.
     */
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return true;
    }
    // --- END OF INVENTORY METHODS ---

    private int deployTimer = 0;
    private boolean isDeploying = false;
    private class_2350 deployDirection = class_2350.field_11043;
    private boolean isRetracting = true;
    private int totalToDeployInThisCycle = 0;
    private int currentlyDeployedInThisCycle = 0;
    private int initialLadderCount = 0;
    public boolean isRelocating = false;
    
    // --- Module Mode ------------------------------

    /**
     * Maximum deploy length per main block material. Module Mode only.
     */
    public static final int STANDARD_MAX_LENGTH = 16;
    public static final int COPPER_MAX_LENGTH = 32;
    public static final int IRON_MAX_LENGTH = 12;
    public static final int GOLD_MAX_LENGTH = 12;
    public static final int DIAMOND_MAX_LENGTH = 20;
    public static final int NETHERITE_MAX_LENGTH = 24;

    // Special-material multipliers (Module Mode only). Gold, diamond and
    // netherite deploy faster than normal.
    private static final int GOLD_DEPLOY_INTERVAL = 3;
    private static final float DIAMOND_DEPLOY_FACTOR = 0.80f;
    private static final float NETHERITE_DEPLOY_FACTOR = 0.667f;
    /** Ladders removed per tick while trimming or force-retracting a column. */
    private static final int TRIM_PER_TICK = 3;

    /**
     * Direction in which the ladder column grows. In Module Mode with an iron
     * block socketed the column grows UP; otherwise it grows DOWN.
     */
    public class_2350 getGrowthDirection() {
        // Derived on every call, so the direction follows the socketed block and the config
        // setting at once.
        return (LadderDeployerConfig.moduleMode() && this.displayBlock == class_2246.field_10085)
                ? class_2350.field_11036
                : class_2350.field_11033;
    }

    /** Position lies outside the vertical world bounds (guards upward growth). */
    private boolean isBeyondWorld(class_2338 pos) {
        // The lower bound is inclusive and the upper bound exclusive.
        return pos.method_10264() < this.field_11863.method_31607() || pos.method_10264() >= this.field_11863.method_31600();
    }

    /**
     * Set when 16 is a real cap: the previous deploy wanted more ladders than the
     * cap allows. Drives the length limit hint in the GUI.
     */
    private boolean lengthLimited = false;

    // --- Lapis: experience storage (Module Mode only) -----------------------

    // Stored levels raise the max deploy length and the climb speed multiplier.
    // Stored as levels; capped at LAPIS_MAX_STORED_LEVELS.
    private static final float LAPIS_BASE_FRACTION = 0.50f;
    private static final float LAPIS_FRACTION_PER_LEVEL = 0.10f;
    private static final int LAPIS_MAX_STORED_LEVELS = 55;
    private static final float LAPIS_EXP_DROP_RATIO = 0.45f;
    private static final int LAPIS_ORBS_PER_DRAIN = 3;
    private static final int LAPIS_ORB_LIFETIME_TICKS = 8;
    private int lapisStoredLevels = 0;
    private final List<PendingLapisOrb> pendingLapisOrbs = new ArrayList<>();

    private record PendingLapisOrb(class_1303 orb, long discardAtTick) {
    }

    public int getLapisStoredLevels() {
        return lapisStoredLevels;
    }

    public int getLapisMaxStoredLevels() {
        return LAPIS_MAX_STORED_LEVELS;
    }

    /**
     * Fraction = 0.50 + 0.10 per level: 0 levels -> 0.5, 5 -> 1.0, 55 -> 6.0. The min() bounds the
     * value even if a loaded level count exceeds the cap.
     */
    private float getLapisFraction() {
        return LAPIS_BASE_FRACTION
                + Math.min(lapisStoredLevels, LAPIS_MAX_STORED_LEVELS) * LAPIS_FRACTION_PER_LEVEL;
    }

    /** Climb speed multiplier (1.0 == vanilla). */
    public double getLapisClimbMultiplier() {
        return getLapisFraction();
    }

    /** Net bonus percent for the HUD; stays negative until enough XP is stored. */
    public int getLapisNetPercent() {
        // Example: 0 levels -> -50, 5 levels -> 0, 55 levels -> 500.
        return Math.round((getLapisFraction() - 1.0f) * 100.0f);
    }

    public boolean isLapisBonusMaxed() {
        return this.lapisStoredLevels >= LAPIS_MAX_STORED_LEVELS;
    }

    /**
     * Server-side XP intake. Consumes exactly one visible player level,
     * deposits it into the stored-level bank, and spawns three orb entities
     * from the player toward the deployer as a short-lived flight cue.
     */
    public boolean drainOneLevelFromPlayer(class_1657 player) {
        // All refusals come before method_7316, so the player loses a level only when one is
        // actually banked and the world is server-side.
        if (this.lapisStoredLevels >= LAPIS_MAX_STORED_LEVELS) {
            return false;
        }
        if (player.method_7325() || player.field_7520 <= 0) {
            return false;
        }
        if (!(this.field_11863 instanceof class_3218 serverWorld)) {
            return false;
        }

        player.method_7316(-1);
        this.lapisStoredLevels++;
        method_5431();

        spawnLapisOrbs(serverWorld, player, this.field_11867);

        this.field_11863.method_8396(null, this.field_11867, class_3417.field_14627,
                class_3419.field_15245, 0.4f, 1.4f);
        return true;
    }

    /** Drops 45% of the stored levels as experience orbs. */
    public void dropLapisExperience(class_1937 world, class_2338 pos) {
        if (this.lapisStoredLevels <= 0 || !(world instanceof class_3218 serverWorld)) {
            return;
        }
        // Example: 10 levels -> round(4.5)=5 levels -> 5*5+6*5 = 55 points. This does not change
        // lapisStoredLevels.
        int levelsToReturn = Math.round(this.lapisStoredLevels * LAPIS_EXP_DROP_RATIO);
        int points = experienceLevelsToPoints(levelsToReturn);
        if (points > 0) {
            class_1303.method_31493(serverWorld, class_243.method_24953(pos), points);
        }
    }

    /** The standard level-to-total-points formula. */
    private static int experienceLevelsToPoints(int levels) {
        if (levels <= 0) {
            return 0;
        }
        // Boundary check: 16 levels give 352 points and 17 give 394, so adjacent pieces join
        // without a jump.
        if (levels <= 16) {
            return levels * levels + 6 * levels;
        }
        if (levels <= 31) {
            return Math.round(2.5f * levels * levels - 40.5f * levels + 360.0f);
        }
        return Math.round(4.5f * levels * levels - 162.5f * levels + 2220.0f);
    }

    private void spawnLapisOrbs(class_3218 serverWorld, class_1657 player, class_2338 targetPos) {
        class_243 start = player.method_19538().method_1031(0.0, player.method_17682() * 0.5, 0.0);
        class_243 end = class_243.method_24953(targetPos);
        // Velocity covers the whole start-to-block gap in LAPIS_ORB_LIFETIME_TICKS ticks. A
        // 4-block gap gives 0.5 blocks per tick.
        class_243 velocity = end.method_1020(start).method_1021(1.0 / LAPIS_ORB_LIFETIME_TICKS);
        long discardAtTick = serverWorld.method_8510() + LAPIS_ORB_LIFETIME_TICKS;

        for (int i = 0; i < LAPIS_ORBS_PER_DRAIN; i++) {
            // Orbs carry 0 experience because the level was already banked. They are only a flight
            // cue and are discarded by tickPendingLapisOrbs.
            class_1303 orb = new class_1303(serverWorld, start.field_1352, start.field_1351, start.field_1350, 0);
            orb.method_18799(velocity);
            serverWorld.method_8649(orb);
            // The pending list is not written to NBT, so orbs spawned before a reload are no
            // longer tracked.
            this.pendingLapisOrbs.add(new PendingLapisOrb(orb, discardAtTick));
        }
    }

    private void tickPendingLapisOrbs(class_1937 world) {
        if (this.pendingLapisOrbs.isEmpty()) {
            return;
        }
        long now = world.method_8510();
        Iterator<PendingLapisOrb> it = this.pendingLapisOrbs.iterator();
        while (it.hasNext()) {
            PendingLapisOrb pending = it.next();
            // An orb is dropped from the list once it is gone or its tick has passed. Removal goes
            // through the iterator to keep the loop valid.
            if (!pending.orb().method_5805() || now >= pending.discardAtTick()) {
                pending.orb().method_31472();
                it.remove();
            }
        }
    }

    /** Set while the column is being force-retracted after the growth direction changed. */
    @Nullable
    private class_2350 forceRetractDirection = null;

    /** How many ladder blocks line up continuously from this side, in this deployer's growth chain. */
    private int countLadderColumn(class_2350 dir) {
        // Starts at the cell next to the deployer on side dir but then walks along the growth
        // direction. It stops at the first non-ladder or at the world edge.
        class_2350 growth = getGrowthDirection();
        int count = 0;
        class_2338 check = this.field_11867.method_10093(dir);
        while (Ladders.isLadder(this.field_11863.method_8320(check))) {
            count++;
            check = check.method_10093(growth);
            if (isBeyondWorld(check)) {
                break;
            }
        }
        return count;
    }

    /**
     * Schedules a block tick for every ladder in this column that is endangered
     * by lava and not fire-immune.
     */
    private void recheckLavaDangerForColumn() {
        if (!(this.field_11863 instanceof class_3218 serverWorld)) {
            return;
        }
        class_2680 state = this.method_11010();
        if (!state.method_28498(LadderDeployerBlock.FACING)) {
            return;
        }
        class_2350 dir = state.method_11654(LadderDeployerBlock.FACING);
        class_2350 growth = getGrowthDirection();
        class_2338 check = this.field_11867.method_10093(dir);
        while (Ladders.isLadder(this.field_11863.method_8320(check))) {
            class_2680 ladderState = this.field_11863.method_8320(check);
            if (Ladders.isEndangeredByLava(serverWorld, check, ladderState)
                    && !Ladders.isFireImmune(serverWorld, check)) {
                serverWorld.method_39279(check, ladderState.method_26204(), Ladders.LAVA_BURN_DELAY_TICKS);
            }
            check = check.method_10093(growth);
            if (isBeyondWorld(check)) {
                break;
            }
        }
    }

    /** Removes the ladder farthest from the deployer along the given growth direction,
     *  returning it to the inventory or dropping it when the inventory is full. */
    private boolean trimFarLadder(class_2350 dir, class_2350 growth) {
        // Walks from the cell next to the deployer on side dir along growth to the last ladder.
        // Returns false when that first cell holds no ladder, which ends force retraction.
        class_2338 check = this.field_11867.method_10093(dir);
        class_2338 lastLadder = null;
        while (Ladders.isLadder(this.field_11863.method_8320(check))) {
            lastLadder = check;
            check = check.method_10093(growth);
            if (isBeyondWorld(check))
                break;
        }
        if (lastLadder == null)
            return false;

        class_2680 ladderState = this.field_11863.method_8320(lastLadder);
        class_1792 ladderItem = ladderState.method_26204().method_8389();
        // A block whose item is field_8162 falls back to field_8121, so a removed ladder never
        // turns into an empty stack.
        if (ladderItem == class_1802.field_8162) {
            ladderItem = class_1802.field_8121;
        }

        // Unlike retractNextLadder this never refuses: whatever does not fit is dropped at the
        // removed ladder's position.
        class_1799 remaining = insertStack(new class_1799(ladderItem), false);
        if (!remaining.method_7960()) {
            class_2248.method_9577(this.field_11863, lastLadder, remaining);
        }

        // Puts back the fluid the ladder was logged with, so removing a ladder does not drain lava
        // or water.
        if (ladderState.method_28498(Ladders.LAVALOGGED) && ladderState.method_11654(Ladders.LAVALOGGED)) {
            this.field_11863.method_8652(lastLadder, class_2246.field_10164.method_9564(), 3);
        } else if (ladderState.method_28498(class_2399.field_11257) && ladderState.method_11654(class_2399.field_11257)) {
            this.field_11863.method_8652(lastLadder, class_2246.field_10382.method_9564(), 3);
        } else {
            this.field_11863.method_8650(lastLadder, false);
        }
        this.field_11863.method_8396(null, lastLadder, class_3417.field_14775,
                class_3419.field_15245, 0.5f, 1.8f);
        return true;
    }

    /**
     * The maximum number of ladders this deployer may keep deployed.
     * Outside Module Mode deployers are uncapped (Integer.MAX_VALUE); Module Mode caps
     * by the installed material.
     */
    public int getMaxDeployLength() {
        if (!LadderDeployerConfig.moduleMode())
            return Integer.MAX_VALUE;
        if (this.displayBlock == class_2246.field_27119)
            return COPPER_MAX_LENGTH;
        if (this.displayBlock == class_2246.field_10085)
            return IRON_MAX_LENGTH;
        if (this.displayBlock == class_2246.field_10205)
            return GOLD_MAX_LENGTH;
        if (this.displayBlock == class_2246.field_10201)
            return DIAMOND_MAX_LENGTH;
        if (this.displayBlock == class_2246.field_22108)
            return NETHERITE_MAX_LENGTH;
        // Example: 0 levels -> 8, 6 levels -> round(16*1.1)=18, 55 levels -> 96. The max keeps the
        // cap at least one.
        if (this.displayBlock == class_2246.field_10441)
            return Math.max(1, Math.round(STANDARD_MAX_LENGTH * getLapisFraction()));
        return STANDARD_MAX_LENGTH;
    }

    /** True once a material raises the cap above the base 16. */
    private boolean hasIncreasedMaxLength() {
        // With lapis this only turns true at 6 stored levels (18 > 16). At 5 levels the cap is
        // exactly 16.
        return getMaxDeployLength() > STANDARD_MAX_LENGTH;
    }

    /** Whether the GUI should tell the player the length cap and how to raise it. */
    public boolean showLengthLimitHint() {
        return this.lengthLimited && LadderDeployerConfig.moduleMode() && !hasIncreasedMaxLength();
    }

    // --- Speed regulator: deployment speed steps -----------

    /** Deploy interval (ticks) for each speed level, 0 = slowest. */
    public static final int[] DEPLOY_SPEED_TICKS = { 20, 10, 4, 3 };
    public static final int DEPLOY_SPEED_STEPS = DEPLOY_SPEED_TICKS.length;

    private int deploySpeedStep = 1;

    public int getDeploySpeedStep() {
        return deploySpeedStep;
    }

    public double getLaddersPerSecond() {
        return 20.0 / DEPLOY_SPEED_TICKS[deploySpeedStep];
    }

    private int getDeployIntervalTicks() {
        return DEPLOY_SPEED_TICKS[deploySpeedStep];
    }

    public void setDeploySpeedStep(int step) {
        // Out-of-range steps are clamped, and an unchanged step does not mark the block dirty.
        int clamped = class_3532.method_15340(step, 0, DEPLOY_SPEED_STEPS - 1);
        if (clamped == deploySpeedStep) {
            return;
        }
        this.deploySpeedStep = clamped;
        method_5431();
    }

    // --- Module Mode: block material display / insertion / removal ------------------------

    /** Duration (ticks) of the insert and removal animations. */
    public static final long DISPLAY_ANIM_TICKS = 12;

    /** Material block currently socketed into the main block. null when empty. */
    @Nullable
    private class_2248 displayBlock = null;
    /** World time when the current material was inserted, for the visual inflow. -1 unused. */
    private long displayInsertTime = -1;
    /** World time when removal started. While this is non-negative the block is "popping out" but still drawn. */
    private long displayRemoveTime = -1;
    @Nullable
    private UUID guiRemovalPlayerId = null;
    private boolean guiRemovalQuickMove = false;

    @Nullable
    public class_2248 getDisplayBlock() {
        return displayBlock;
    }

    public boolean hasDisplayBlock() {
        return displayBlock != null;
    }

    /** True while a material pop-out animation is in progress. */
    public boolean isDisplayBusy() {
        return displayRemoveTime >= 0;
    }

    public long getDisplayInsertTime() {
        return displayInsertTime;
    }

    public long getDisplayRemoveTime() {
        return displayRemoveTime;
    }

    /** Mounts a material block (or clears it with null / air) and kicks the insert animation. */
    public void setDisplayBlock(@Nullable class_2248 block) {
        // Null and field_10124 both mean an empty socket.
        class_2248 resolved = (block == null || block == class_2246.field_10124) ? null : block;
        if (resolved == class_2246.field_10085 && this.displayBlock != class_2246.field_10085) {
            // The column will grow upward from now on: retract the existing
            // downward column first.
            class_2680 state = this.method_11010();
            // This count runs before displayBlock is assigned below, so it still walks along the
            // old growth direction and finds the existing column.
            if (state.method_28498(LadderDeployerBlock.FACING)
                    && countLadderColumn(state.method_11654(LadderDeployerBlock.FACING)) > 0) {
                this.isDeploying = false;
                this.forceRetractDirection = class_2350.field_11033;
            }
        }
        // Without a world the insert time falls back to 0. An empty socket stores -1.
        this.displayInsertTime = resolved != null
                ? (this.field_11863 != null ? this.field_11863.method_8510() : 0)
                : -1;
        this.displayRemoveTime = -1;
        this.displayBlock = resolved;
        method_5431();
    }

    /**
     * Starts the removal pop-out animation. The block is not deleted yet; {@link #tick}
     * detaches it once the animation finishes.
     */
    public void startRemovingDisplay() {
        startRemovingDisplay(null);
    }

    public void startRemovingDisplay(@Nullable class_1657 guiPlayer) {
        startRemovingDisplay(guiPlayer, false);
    }

    public void startRemovingDisplay(@Nullable class_1657 guiPlayer, boolean quickMove) {
        // A second call during a running pop-out is ignored, so the animation and the recorded
        // player are not reset.
        if (this.displayBlock == null || this.displayRemoveTime >= 0) {
            return;
        }
        if (this.displayBlock == class_2246.field_10085) {
            // Climb-upgrade removal: retract the ladder upward first, detach the block after.
            class_2680 state = this.method_11010();
            // displayBlock is still field_10085 here, so the count walks upward; the block is only
            // detached in tick once the pop-out time has passed.
            if (state.method_28498(LadderDeployerBlock.FACING)
                    && countLadderColumn(state.method_11654(LadderDeployerBlock.FACING)) > 0) {
                this.isDeploying = false;
                this.forceRetractDirection = class_2350.field_11036;
            }
        }
        this.guiRemovalPlayerId = guiPlayer != null ? guiPlayer.method_5667() : null;
        this.guiRemovalQuickMove = quickMove;
        this.displayRemoveTime = this.field_11863 != null ? this.field_11863.method_8510() : 0;
        method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8396(null, this.field_11867, class_3417.field_15038,
                    class_3419.field_15245, 0.7f, 0.8f);
        }
    }

    /** Spawns the removed material as an item entity behind the deployer. */
    private static void popDisplayBlock(class_1937 world, class_2338 pos, class_2680 state, class_2248 block) {
        class_1799 stack = new class_1799(block);
        if (stack.method_7960()) {
            return;
        }
        // The item pops out opposite the field_12481 facing, 0.8 blocks from the center, and
        // defaults to field_11043 when the state has no such property.
        class_2350 back = state.method_28498(class_2741.field_12481)
                ? state.method_11654(class_2741.field_12481).method_10153()
                : class_2350.field_11043;
        double px = pos.method_10263() + 0.5 + back.method_10148() * 0.8;
        double py = pos.method_10264() + 0.5;
        double pz = pos.method_10260() + 0.5 + back.method_10165() * 0.8;

        class_1542 item = new class_1542(world, px, py, pz, stack);
        item.method_18800(back.method_10148() * 0.12, 0.15, back.method_10165() * 0.12);
        item.method_6988();
        world.method_8649(item);
        world.method_8396(null, pos, class_3417.field_14770,
                class_3419.field_15245, 0.8f, 1.0f);
    }

    private static boolean giveToGuiPlayer(class_1937 world, @Nullable UUID playerId,
            LadderDeployerEntity entity, class_2248 block) {
        if (playerId == null || !(world instanceof class_3218 serverWorld)) {
            return false;
        }
        class_1657 player = serverWorld.method_18470(playerId);
        if (!(player instanceof class_3222 serverPlayer)) {
            return false;
        }
        // Gives the block only while this player still has this block entity's menu open and an
        // empty cursor. Otherwise the caller drops it.
        if (!(serverPlayer.field_7512 instanceof LadderDeployerMenu menu)
                || menu.getBlockEntity() != entity) {
            return false;
        }
        if (!menu.method_34255().method_7960()) {
            return false;
        }
        menu.method_34254(new class_1799(block));
        world.method_8396(null, entity.method_11016(), class_3417.field_14770,
                class_3419.field_15245, 0.8f, 1.0f);
        return true;
    }

    private static boolean giveToPlayerInventory(class_1937 world, @Nullable UUID playerId,
            class_2338 pos, class_2248 block) {
        if (playerId == null || !(world instanceof class_3218 serverWorld)) {
            return false;
        }
        class_1657 player = serverWorld.method_18470(playerId);
        if (player == null) {
            return false;
        }
        class_1799 stack = new class_1799(block);
        // Success needs the whole one-item stack to be taken, not just a true result.
        boolean added = player.method_31548().method_7394(stack);
        if (added && stack.method_7960()) {
            world.method_8396(null, pos, class_3417.field_14770,
                    class_3419.field_15245, 0.8f, 1.0f);
            return true;
        }
        return false;
    }

    /**
     * Starts a deployment or retraction cycle in the specified direction (the direction the dispenser is facing).
     */
    public void executeDeployment(class_2350 facing) {
        if (this.isDeploying)
            return;

        // Sums ladder items across all slots. This is the upper bound for the extension.
        int inventoryLadders = 0;
        for (class_1799 s : this.inventory) {
            if (Ladders.isLadderItem(s))
                inventoryLadders += s.method_7947();
        }

        this.deployDirection = facing;
        this.deployTimer = 0;
        this.currentlyDeployedInThisCycle = 0;

        class_2350 growth = this.getGrowthDirection();
        // How many ladders are already deployed on this side?
        int existingLadders = 0;
        class_2338 checkPos = this.field_11867.method_10093(facing);
        while (Ladders.isLadder(this.field_11863.method_8320(checkPos))) {
            existingLadders++;
            checkPos = checkPos.method_10093(growth);
            if (isBeyondWorld(checkPos))
                break;
        }
        // checkPos now points to the first position past the existing ladders.
        int spaceAvailable = 0;
        class_2338 scanPos = checkPos;
        // Counts free cells past the column up to the world edge. The break after the increment
        // caps the count at 257.
        while (!isBeyondWorld(scanPos) && isPassable(scanPos)) {
            spaceAvailable++;
            scanPos = scanPos.method_10093(growth);
            if (spaceAvailable > 256)
                break;
        }

        // Module Mode: if the cap is already reached or exceeded, do not allow
        // further deployment. The tick will trim excess ladders.
        int effectiveMax = getMaxDeployLength();
        // Worked example: cap 16, 10 existing, 20 in inventory, 30 free -> room 6, wanted 20,
        // canExtend 6, and lengthLimited is set because 20 > 6. Outside Module Mode the cap is
        // Integer.MAX_VALUE, so room is never the limit.
        int lengthRoom = Math.max(0, effectiveMax - existingLadders);
        int wanted = Math.min(inventoryLadders, spaceAvailable);
        int canExtend = Math.min(wanted, lengthRoom);

        if (canExtend > 0) {
            this.isRetracting = false;
            this.initialLadderCount = canExtend;
            // Only "real" caps trigger the hint: something actually had to be left
            // behind by the length limit in this cycle.
            this.lengthLimited = LadderDeployerConfig.moduleMode()
                    && !hasIncreasedMaxLength() && wanted > lengthRoom;
        } else if (existingLadders > 0) {
            this.isRetracting = true;
            this.initialLadderCount = existingLadders;
            this.lengthLimited = false;
        } else {
            return;
        }

        this.isDeploying = true;
    }

    /**
     * The brains of the Ladder Deployer, run every server tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, LadderDeployerEntity entity) {
        if (world.field_9236)
            return;

        // Keeps the block's MODULE_MODE property in line with the config. After changing the state
        // this tick does nothing else.
        if (state.method_28498(LadderDeployerBlock.MODULE_MODE)
                && state.method_11654(LadderDeployerBlock.MODULE_MODE) != LadderDeployerConfig.moduleMode()) {
            world.method_8652(pos, state.method_11657(
                    LadderDeployerBlock.MODULE_MODE, LadderDeployerConfig.moduleMode()), 3);
            return;
        }

        // Runs before the early returns below, so orbs still expire during force retraction and
        // trimming.
        entity.tickPendingLapisOrbs(world);

        // Forced retraction after the growth direction changed: trim a few ladders
        // per tick until the column is gone. This must run before the length guard.
        if (entity.forceRetractDirection != null && state.method_28498(LadderDeployerBlock.FACING)) {
            class_2350 dir = state.method_11654(LadderDeployerBlock.FACING);
            class_2350 growth = entity.forceRetractDirection;
            int removed = 0;
            while (removed < TRIM_PER_TICK) {
                if (!entity.trimFarLadder(dir, growth)) {
                    entity.forceRetractDirection = null;
                    break;
                }
                removed++;
            }
            if (removed > 0) {
                entity.method_5431();
            }
            // Returning here every tick also holds back the length guard, the pop-out handling and
            // any deploy cycle until the column is gone. The pop-out check uses world time, so if
            // 12 ticks have already passed it completes on the first tick after retraction ends.
            return;
        }
        int maxLength = entity.getMaxDeployLength();
        if (maxLength != Integer.MAX_VALUE && state.method_28498(LadderDeployerBlock.FACING)) {
            class_2350 dir = state.method_11654(LadderDeployerBlock.FACING);
            int columnLength = entity.countLadderColumn(dir);
            if (columnLength > maxLength) {
                entity.isDeploying = false;
                entity.deployDirection = dir;
                // Trims at most TRIM_PER_TICK per tick: a column of 20 with a cap of 12 loses 3,
                // 3, then 2 over three ticks. Any running cycle is stopped first so it cannot
                // re-extend.
                int toRemove = Math.min(TRIM_PER_TICK, columnLength - maxLength);
                for (int removed = 0; removed < toRemove && entity.trimFarLadder(dir, entity.getGrowthDirection()); removed++) {
                }
                entity.lengthLimited = !entity.hasIncreasedMaxLength();
                entity.method_5431();
                return;
            }
        }

        // Manage the material pop-out animation. After it finishes the block is handed
        // to the player or dropped, and the block entity stops drawing it.
        if (entity.displayRemoveTime >= 0) {
            if (entity.displayBlock == null) {
                entity.displayRemoveTime = -1;
            } else if (world.method_8510() - entity.displayRemoveTime >= DISPLAY_ANIM_TICKS) {
                // Values are copied before the fields are cleared, because the give and drop calls
                // below need them.
                class_2248 dropped = entity.displayBlock;
                UUID guiPlayerId = entity.guiRemovalPlayerId;
                boolean quickMove = entity.guiRemovalQuickMove;
                entity.displayBlock = null;
                // Without the netherite block the ladders of this column may be
                // endangered by lava again.
                if (dropped == class_2246.field_22108) {
                    entity.recheckLavaDangerForColumn();
                }
                entity.displayInsertTime = -1;
                entity.displayRemoveTime = -1;
                entity.guiRemovalPlayerId = null;
                entity.guiRemovalQuickMove = false;
                entity.method_5431();
                // A quick move goes straight to the player's inventory, otherwise to the cursor of
                // the open menu. If either fails, the block is dropped as an item.
                boolean handled = quickMove
                        ? giveToPlayerInventory(world, guiPlayerId, pos, dropped)
                        : giveToGuiPlayer(world, guiPlayerId, entity, dropped);
                if (!handled) {
                    popDisplayBlock(world, pos, entity.method_11010(), dropped);
                }
            }
        }

        if (entity.isDeploying) {
            entity.deployTimer++;
            int currentInterval;
            if (LadderDeployerConfig.speedRegulator()) {
                // Speed regulator: fixed interval from the selected speed step.
                currentInterval = entity.getDeployIntervalTicks();
            } else {
                // Default: speed up from 5 to 3 ticks once half of the cycle is done.
                double progress = (double) entity.currentlyDeployedInThisCycle / entity.initialLadderCount;
                currentInterval = (progress < 0.5 || entity.initialLadderCount <= 0) ? 5 : 3;
            }
            // Special materials (Module Mode only): gold caps the interval, diamond
            // deploys slightly faster than normal, netherite slightly faster still.
            // Retraction is not affected.
            if (!entity.isRetracting && LadderDeployerConfig.moduleMode()) {
                if (entity.displayBlock == class_2246.field_10205) {
                    currentInterval = Math.min(currentInterval, GOLD_DEPLOY_INTERVAL);
                } else if (entity.displayBlock == class_2246.field_10201) {
                    currentInterval = Math.max(1, Math.round(currentInterval * DIAMOND_DEPLOY_FACTOR));
                } else if (entity.displayBlock == class_2246.field_22108) {
                    currentInterval = Math.max(1, Math.round(currentInterval * NETHERITE_DEPLOY_FACTOR));
                }
            }

            if (entity.deployTimer >= currentInterval) {
                entity.deployTimer = 0;

                boolean success;
                // The cycle ends one interval after the last step, when this check fails and the
                // finish effects play.
                if (entity.currentlyDeployedInThisCycle >= entity.initialLadderCount) {
                    success = false;
                } else if (entity.isRetracting) {
                    success = entity.retractNextLadder();
                } else {
                    success = entity.placeNextLadder();
                }

                if (success) {
                    entity.currentlyDeployedInThisCycle++;
                } else {
                    // A failed step also ends the cycle: the path is blocked, no ladder item is
                    // left, or there is no room to take one back.
                    entity.isDeploying = false;
                    entity.spawnFinishEffects(world, pos);
                }
            }
        }
    }

    private void spawnFinishEffects(class_1937 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 0.5f, 1.6f);
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_17430,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    5, 0.25, 0.25, 0.25, 0.01);
        }
    }

    private boolean placeNextLadder() {
        class_2350 growth = this.getGrowthDirection();
        class_2338 nextPos = this.field_11867.method_10093(deployDirection);
        // Find the end of the existing ladder chain and the free position beyond it.
        while (Ladders.isLadder(field_11863.method_8320(nextPos))) {
            nextPos = nextPos.method_10093(growth);
        }
        if (!isPassable(nextPos))
            return false;

        for (int i = 0; i < inventory.size(); i++) {
            class_1799 stack = inventory.get(i);
            class_2248 ladderBlock = Ladders.ladderBlockFor(stack);
            if (ladderBlock == null)
                continue;

            class_2680 placedState = ladderBlock.method_9564().method_11657(class_2399.field_11253, deployDirection);
            // A lavaloggable ladder placed in lava takes the lava. Otherwise the waterlogged flag
            // follows the fluid state at the target.
            if (placedState.method_28498(Ladders.LAVALOGGED)) {
                // Lavaloggable ladders take in the lava at this position; otherwise
                // waterlogging follows the fluid here.
                boolean isLavaHere = field_11863.method_8316(nextPos).method_15767(class_3486.field_15518);
                if (isLavaHere) {
                    placedState = placedState.method_11657(Ladders.LAVALOGGED, true);
                } else if (placedState.method_28498(class_2399.field_11257)) {
                    placedState = placedState.method_11657(class_2399.field_11257, field_11863.method_8316(nextPos).method_15771());
                }
            } else if (placedState.method_28498(class_2399.field_11257)) {
                placedState = placedState.method_11657(class_2399.field_11257, field_11863.method_8316(nextPos).method_15771());
            }

            // The ladder is placed before the item is removed from the stack, so the lava check
            // and sounds see the new block.
            field_11863.method_8652(nextPos, placedState, 3);
            // Ladders endangered by lava get a scheduled tick so they can react to it.
            if (field_11863 instanceof class_3218 serverWorld && Ladders.isEndangeredByLava(serverWorld, nextPos, placedState)) {
                serverWorld.method_39279(nextPos, ladderBlock, Ladders.LAVA_BURN_DELAY_TICKS);
            }
            field_11863.method_8396(null, nextPos, class_3417.field_14775, class_3419.field_15245, 0.5f, 1.5f);
            stack.method_7934(1);
            this.method_5431();

            // Plays an extra sound when the cell past the new ladder is blocked.
            if (!isPassable(nextPos.method_10093(growth))) {
                field_11863.method_8396(null, nextPos, class_3417.field_14861, class_3419.field_15256, 0.8f, 1.3f);
            }
            return true;
        }
        return false;
    }

    private boolean retractNextLadder() {
        class_2350 growth = this.getGrowthDirection();
        class_2338 lastLadderPos = null;
        class_2338 checkPos = this.field_11867.method_10093(deployDirection);
        while (Ladders.isLadder(field_11863.method_8320(checkPos))) {
            lastLadderPos = checkPos;
            checkPos = checkPos.method_10093(growth);
            if (isBeyondWorld(checkPos))
                break;
        }
        if (lastLadderPos != null) {
            class_2680 ladderState = field_11863.method_8320(lastLadderPos);
            // Blocks without an item fall back to a plain ladder.
            class_1792 ladderItem = ladderState.method_26204().method_8389();
            if (ladderItem == class_1802.field_8162) {
                ladderItem = class_1802.field_8121;
            }
            class_1799 ladderStack = new class_1799(ladderItem);
            // Simulating first means a full inventory leaves the ladder in place and makes the
            // step fail, instead of destroying or dropping it.
            if (insertStack(ladderStack.method_7972(), true).method_7960()) {
                insertStack(ladderStack, false);

                // Restore the fluid the ladder was logged with.
                if (ladderState.method_28498(Ladders.LAVALOGGED) && ladderState.method_11654(Ladders.LAVALOGGED)) {
                    field_11863.method_8652(lastLadderPos, class_2246.field_10164.method_9564(), 3);
                } else if (ladderState.method_28498(class_2399.field_11257)
                        && ladderState.method_11654(class_2399.field_11257)) {
                    field_11863.method_8652(lastLadderPos, class_2246.field_10382.method_9564(), 3);
                } else {
                    field_11863.method_8650(lastLadderPos, false);
                }

                field_11863.method_8396(null, lastLadderPos, class_3417.field_14775, class_3419.field_15245, 0.5f, 1.5f);
                return true;
            }
        }
        return false;
    }

    /**
     * Puts as much as possible of a stack into the internal inventory.
     * Merges with matching stacks first, then fills empty slots.
     *
     * @return the leftover stack (empty if everything fit). Could also simulate
     *         the insertion without actually modifying the inventory when
     *         `simulate` is true.
     */
    private class_1799 insertStack(class_1799 toInsert, boolean simulate) {
        // Works on a copy so the caller's stack is never changed, even when simulating.
        class_1799 remaining = toInsert.method_7972();

        // First pass: merge into existing non-empty slots
        for (int i = 0; i < inventory.size() && !remaining.method_7960(); i++) {
            class_1799 slot = inventory.get(i);
            if (slot.method_7960() || !class_1799.method_31577(slot, remaining))
                continue;
            int space = slot.method_7914() - slot.method_7947();
            if (space <= 0)
                continue;
            int moved = Math.min(space, remaining.method_7947());
            if (!simulate)
                slot.method_7933(moved);
            remaining.method_7934(moved);
        }

        // Second pass: drop the rest into empty slots
        for (int i = 0; i < inventory.size() && !remaining.method_7960(); i++) {
            if (!inventory.get(i).method_7960())
                continue;
            if (!simulate)
                inventory.set(i, remaining.method_7972());
            remaining.method_7939(0);
        }

        // Marks dirty only when something was actually moved.
        if (!simulate && toInsert.method_7947() != remaining.method_7947())
            method_5431();
        return remaining;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.ladderdeployer.ladder_deployer");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new LadderDeployerMenu(syncId, playerInventory, this);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);
        // These keys must match method_11014. currentlyDeployedInThisCycle is stored under
        // "currentSessionDeployed", and renaming any key drops that value from saved data.
        nbt.method_10556("IsRelocating", isRelocating);
        nbt.method_10569("deployTimer", deployTimer);
        nbt.method_10556("isDeploying", isDeploying);
        nbt.method_10556("isRetracting", isRetracting);
        nbt.method_10569("initialLadderCount", initialLadderCount);
        nbt.method_10569("currentSessionDeployed", currentlyDeployedInThisCycle);
        nbt.method_10582("deployDirection", deployDirection.method_10151());
        if (this.forceRetractDirection != null) {
            nbt.method_10582("ForceRetractDirection", this.forceRetractDirection.method_10151());
        }
        nbt.method_10569("DeploySpeedStep", deploySpeedStep);
        nbt.method_10556("LengthLimited", lengthLimited);
        nbt.method_10569("LapisStoredLevels", this.lapisStoredLevels);
        // Display fields are written only while a block is socketed. The reader resets them first,
        // so their absence means empty.
        if (this.displayBlock != null) {
            nbt.method_10582("DisplayBlock", class_7923.field_41175.method_10221(this.displayBlock).toString());
            nbt.method_10544("DisplayInsertTime", this.displayInsertTime);
            nbt.method_10544("DisplayRemoveTime", this.displayRemoveTime);
            if (this.guiRemovalPlayerId != null) {
                nbt.method_25927("GuiRemovalPlayer", this.guiRemovalPlayerId);
                nbt.method_10556("GuiRemovalQuickMove", this.guiRemovalQuickMove);
            }
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        class_1262.method_5429(nbt, inventory);

        // Reset before reading so a tag without these keys clears old values. Update tags from
        // method_16887 also come through here.
        this.displayBlock = null;
        this.displayInsertTime = -1;
        this.displayRemoveTime = -1;
        this.guiRemovalPlayerId = null;
        this.guiRemovalQuickMove = false;
        if (nbt.method_10545("DisplayBlock")) {
            class_2248 b = class_7923.field_41175
                    .method_10223(new class_2960(nbt.method_10558("DisplayBlock")));
            // An id that resolves to field_10124 leaves the socket empty.
            if (b != class_2246.field_10124) {
                this.displayBlock = b;
                this.displayInsertTime = nbt.method_10537("DisplayInsertTime");
                this.displayRemoveTime = nbt.method_10545("DisplayRemoveTime") ? nbt.method_10537("DisplayRemoveTime") : -1;
                this.guiRemovalPlayerId = nbt.method_25928("GuiRemovalPlayer") ? nbt.method_25926("GuiRemovalPlayer") : null;
                this.guiRemovalQuickMove = nbt.method_10577("GuiRemovalQuickMove");
            }
        }

        deployTimer = nbt.method_10550("deployTimer");
        isDeploying = nbt.method_10577("isDeploying");
        isRetracting = nbt.method_10577("isRetracting");
        initialLadderCount = nbt.method_10550("initialLadderCount");
        currentlyDeployedInThisCycle = nbt.method_10550("currentSessionDeployed");
        isRelocating = nbt.method_10577("IsRelocating");
        lengthLimited = nbt.method_10577("LengthLimited");
        lapisStoredLevels = nbt.method_10550("LapisStoredLevels");
        deployDirection = class_2350.method_10168(nbt.method_10558("deployDirection"));
        forceRetractDirection = nbt.method_10545("ForceRetractDirection")
                ? class_2350.method_10168(nbt.method_10558("ForceRetractDirection"))
                : null;
        // An unknown direction name falls back to field_11043.
        if (deployDirection == null)
            deployDirection = class_2350.field_11043;
        // A missing key keeps the current step, and a stored value is clamped into range.
        if (nbt.method_10545("DeploySpeedStep")) {
            deploySpeedStep = class_3532.method_15340(nbt.method_10550("DeploySpeedStep"), 0, DEPLOY_SPEED_STEPS - 1);
        }
    }

    @Override
    public class_2487 method_16887() {
        // The update tag carries the full saved state, inventory included, to the client.
        class_2487 nbt = new class_2487();
        this.method_11007(nbt);
        return nbt;
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    private boolean isPassable(class_2338 pos) {
        class_2680 state = this.field_11863.method_8320(pos);

        // Only air and the two fluid blocks count as passable.
        if (!state.method_26215()) {
            if (state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164)) {
                // Water and lava are passable for ladder deployment
            } else {
                // All solid or complex blocks are unpassable, even transparent ones like glass
                return false;
            }
        }

        // Check if there is a Valkyrien Skies ship at this position
        try {
            // Looked up by reflection, so the optional mod is not needed at compile time. Any
            // failure counts as "no ship" in the catch below.
            Class<?> vsGameUtils = Class.forName("org.valkyrienskies.mod.common.VSGameUtilsKt");
            Method getShipManagingPos = vsGameUtils.getMethod("getShipManagingPos",
                    class_1937.class, double.class, double.class, double.class);

            Object ship = getShipManagingPos.invoke(null, this.field_11863, (double) pos.method_10263(), (double) pos.method_10264(),
                    (double) pos.method_10260());
            if (ship != null) {
                // Convert coordinates from shipyard to world space using transform
                Object transform = ship.getClass().getMethod("getShipTransform").invoke(ship);
                Object shipToWorld = transform.getClass().getMethod("getShipToWorld").invoke(transform);

                Vector3d vec = new Vector3d(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
                // Moves the cell center from ship space into world space, so the world block at
                // that spot must also be free.
                shipToWorld.getClass().getMethod("transformPosition", Vector3d.class).invoke(shipToWorld, vec);

                class_2338 worldPos = class_2338.method_49637(vec.x, vec.y, vec.z);
                class_2680 worldState = this.field_11863.method_8320(worldPos);

                if (!worldState.method_26215() && !worldState.method_27852(class_2246.field_10382) && !worldState.method_27852(class_2246.field_10164)) {
                    return false;
                }
            }
        } catch (Exception e) {
            // VS is not loaded or reflection failed, just return the default passability
            // result
        }

        return true;
    }
}
