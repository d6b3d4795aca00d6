/*
 * Watches screen openings on the client and, at most once per session, replaces the title screen
 * with a ThankYouScreen that wraps it. This happens only when the installed mod version differs
 * from the version stored in config. The new version is written back and saved before the swap, so
 * later launches with the same version skip it.
 */
package com.prirolin.ladderdeployer.client.event;

import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.client.gui.ThankYouScreen;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Replaces the main menu with a thank-you screen, once per session, when the installed mod version
 * differs from the one last recorded in the config.
 */
@Mod.EventBusSubscriber(modid = "ladderdeployer", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class TitleScreenGreeter {
    private TitleScreenGreeter() {}

    /**
     * Static, so it lasts for the whole client process; it is set only once the thank-you screen
     * is actually chosen.
     */
    private static boolean shownThisSession = false;

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (shownThisSession) {
            return;
        }
        if (!(event.getNewScreen() instanceof TitleScreen titleScreen)) {
            return;
        }
        String currentVersion = modVersion();
        // If the config is not loaded yet, the last-seen version falls back to the current one, so
        // the equality check returns and nothing is shown.
        String lastSeenVersion = LadderDeployerConfig.SPEC.isLoaded()
                ? LadderDeployerConfig.LAST_SEEN_VERSION.get()
                : currentVersion;
        if (currentVersion.equals(lastSeenVersion)) {
            return;
        }
        shownThisSession = true;
        if (LadderDeployerConfig.SPEC.isLoaded()) {
            LadderDeployerConfig.LAST_SEEN_VERSION.set(currentVersion);
            LadderDeployerConfig.save();
        }
        event.setNewScreen(new ThankYouScreen(titleScreen));
    }

    private static String modVersion() {
        return ModList.get().getModContainerById("ladderdeployer")
                .map(container -> container.getModInfo().getVersion().toString())
                .orElse("unknown");
    }
}
