/*
 * Registers the deployer block, its item, a wrench item, the deployer's block entity type and its
 * menu type under the MODID namespace as static fields, so they exist once the class is loaded.
 * onInitialize loads LadderDeployerConfig, adds the two items to two item groups through
 * ItemGroupEvents, registers ModuleSlotGuard and observes every player block break. Breaking a
 * deployer breaks the whole ladder column it feeds and drops the lapis experience it held.
 * Breaking any other ladder, when ladderBreaking is on, breaks the unsupported ladders beyond it
 * on the side away from its deployer.
 */
package com.prirolin.ladderdeployer;

import com.mojang.logging.LogUtils;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;
import com.prirolin.ladderdeployer.server.event.ModuleSlotGuard;
import com.prirolin.ladderdeployer.server.inventory.LadderDeployerMenu;
import com.prirolin.ladderdeployer.server.item.WrenchItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;

public class LadderDeployer implements ModInitializer {
    public static final String MODID = "ladderdeployer";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final class_2248 LADDER_DEPLOYER = registerBlock("ladder_deployer",
            new LadderDeployerBlock(class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16005)
                    .method_9632(3.0F)
                    .method_29292()
                    .method_9626(new class_2498(1.0F, 1.0F, class_3417.field_15026, class_3417.field_14921,
                            class_3417.field_42593, class_3417.field_14658, class_3417.field_14723))));
    
    /**
     * Must stay declared after LADDER_DEPLOYER, because static initializers run in textual order
     * and moving it above would hand null to the item constructor.
     */
    public static final class_1792 LADDER_DEPLOYER_ITEM = registerItem("ladder_deployer",
            new class_1747(LADDER_DEPLOYER, new class_1792.class_1793()));
    
    public static final class_1792 WRENCH = registerItem("wrench", new WrenchItem(new class_1792.class_1793()));

    /**
     * Built with LadderDeployerEntity::new as the factory and LADDER_DEPLOYER as its block, so
     * this field also depends on declaration order.
     */
    public static final class_2591<LadderDeployerEntity> LADDER_DEPLOYER_BE = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960(MODID, "ladder_deployer_be"),
            class_2591.class_2592.method_20528(LadderDeployerEntity::new, LADDER_DEPLOYER).method_11034(null)
    );

    /**
     * ExtendedScreenHandlerType lets the LadderDeployerMenu constructor receive extra data sent
     * when the menu is opened.
     */
    public static final class_3917<LadderDeployerMenu> LADDER_DEPLOYER_MENU = class_2378.method_10230(
            class_7923.field_41187,
            new class_2960(MODID, "ladder_deployer_menu"),
            new ExtendedScreenHandlerType<>(LadderDeployerMenu::new)
    );

    @Override
    public void onInitialize() {
        // Loaded first so that ladderBreaking and the other flags come from the file before any
        // registered event can fire.
        LadderDeployerConfig.load();
        LOGGER.info("Initializing Ladder Deployer for Fabric...");

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198)
                .register(entries -> entries.method_45421(LADDER_DEPLOYER_ITEM));

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> entries.method_45421(WRENCH));

        ModuleSlotGuard.register();

        // Observe every block break. BEFORE rather than AFTER, so the broken
        // block's state and block entity are still available; the break is
        // never cancelled.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            onBlockBreak(level, pos, state, blockEntity);
            return true;
        });
    }

    /**
     * Registers under MODID:name and returns the registered value, so each static field is
     * initialised in one expression.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(MODID, name), block);
    }

    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(MODID, name), item);
    }

    /**
     * A deployer break walks from the position one step along its FACING, in the entity's growth
     * direction, or field_11033 when the block entity is missing, with force set so every ladder
     * goes regardless of support. A plain ladder break walks away from its deployer and stops at
     * the first ladder that still has wall support.
     */
    private static void onBlockBreak(class_1937 level, class_2338 pos, class_2680 broken, class_2586 blockEntity) {
        if (level.field_9236) return;

        if (broken.method_27852(LADDER_DEPLOYER)) {
            LadderDeployerEntity collector = blockEntity instanceof LadderDeployerEntity deployer ? deployer : null;
            class_2350 facing = broken.method_11654(LadderDeployerBlock.FACING);
            class_2350 growth = collector != null ? collector.getGrowthDirection() : class_2350.field_11033;
            collapseColumn(level, pos.method_10093(facing), growth, true);
            if (collector != null) {
                // Dropped after the collapse, and only when the block entity really was a
                // LadderDeployerEntity.
                collector.dropLapisExperience(level, pos);
            }
            // Returning here keeps a deployer break from also taking the config-gated ladder path
            // below.
            return;
        }

        // Only ordinary ladder breaks honour this flag; the deployer case above always collapses.
        if (!LadderDeployerConfig.ladderBreaking()) return;

        if (Ladders.isLadder(broken)) {
            // The BEFORE hook means pos is still a ladder here, which findDeployer requires. If
            // the deployer is found by probing field_11036, outward is the opposite direction, so
            // the ladders between the break and the deployer are left alone.
            class_2350 toward = Ladders.directionTowardDeployer(level, pos);
            class_2350 outward = toward != null ? toward.method_10153() : class_2350.field_11033;
            collapseColumn(level, pos.method_10093(outward), outward, false);
        }
    }

    // Breaks consecutive ladders starting at start; unless force is set, stops at a ladder that still has wall support.
    private static void collapseColumn(class_1937 level, class_2338 start, class_2350 step, boolean force) {
        // A mutable cursor is advanced in place, so no new position is created at each step.
        class_2338.class_2339 cur = start.method_25503();
        int minY = level.method_31607();
        int maxY = level.method_31600();
        // minY is inclusive and maxY exclusive, so the walk halts at the level's vertical bounds
        // even if the ladders continue.
        while (cur.method_10264() >= minY && cur.method_10264() < maxY) {
            class_2680 state = level.method_8320(cur);
            if (!Ladders.isLadder(state)) break;
            // Support is checked before breaking, so with force off a supported ladder ends the
            // walk and is kept, along with everything beyond it.
            if (!force && Ladders.hasWallSupport(state, level, cur)) break;
            level.method_22352(cur.method_10062(), true);
            cur.method_10098(step);
        }
    }
}
