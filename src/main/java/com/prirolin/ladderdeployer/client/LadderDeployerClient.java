package com.prirolin.ladderdeployer.client;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.client.event.DisplayBlockHint;
import com.prirolin.ladderdeployer.client.event.VanillaOptionsButton;
import com.prirolin.ladderdeployer.client.event.WrongBlockHint;
import com.prirolin.ladderdeployer.client.gui.LadderDeployerScreen;
import com.prirolin.ladderdeployer.client.render.LadderDeployerRenderer;
import com.prirolin.ladderdeployer.client.telemetry.ModuleTelemetry;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.event.ModuleSlotGuard;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_3929;

/**
 * Client-only entry point; every hint, screen, renderer and model hook below exists only on the
 * client.
 */
@Environment(EnvType.CLIENT)
public class LadderDeployerClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Register screens for UI components
        class_3929.method_17542(LadderDeployer.LADDER_DEPLOYER_MENU, LadderDeployerScreen::new);
        // Slot blocked by the module slot guard: show the hotbar hint.
        ModuleSlotGuard.clientSlotBlockedCallback = WrongBlockHint::triggerSlotBlocked;
        // Right-click insert outcomes map to their hotbar hint.
        LadderDeployerBlock.clientInsertHintCallback = outcome -> {
            // Only these three outcomes have a hint; any other outcome falls to the empty default
            // and shows nothing.
            switch (outcome) {
                case OCCUPIED -> WrongBlockHint.triggerRemoveFirst();
                case OBSTRUCTED -> WrongBlockHint.triggerObstructed();
                case WRONG_BLOCK -> WrongBlockHint.triggerWrongBlock();
                default -> {
                }
            }
        };
        // Each register() adds event listeners, so these calls must run once; a second call would
        // draw every hint twice.
        WrongBlockHint.register();
        DisplayBlockHint.register();
        VanillaOptionsButton.register();
        ModuleTelemetry.register();

        // Register block entity renderers for deployer rendering
        BlockEntityRendererRegistry.register(LadderDeployer.LADDER_DEPLOYER_BE, LadderDeployerRenderer::new);
        // Load the hint socket and module models used by the renderer.
        ModelLoadingPlugin.register(new LadderDeployerModelLoadingPlugin());
    }
}
