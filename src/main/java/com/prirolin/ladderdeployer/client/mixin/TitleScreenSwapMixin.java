package com.prirolin.ladderdeployer.client.mixin;

import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.client.gui.ThankYouScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Shows the one-time ThankYouScreen once per version the first time a player sees the
 * title screen after their version of the mod changes. Tracked by comparing the
 * currently installed mod version with {@link LadderDeployerConfig#lastSeenVersion()}.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_442.class)
public abstract class TitleScreenSwapMixin {

    /**
     * Static so it survives screen re-inits (e.g. leaving a sub-screen and returning
     * to the title screen) within the same JVM - the check is per-session anyway since
     * {@link LadderDeployerConfig#lastSeenVersion()} persists the "already shown" state.
     */
    private static boolean ladderdeployer$shownThisSession = false;

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void ladderdeployer$showThankYouScreen(CallbackInfo ci) {
        // This flag stops a second swap within the same run even if the saved version never
        // changes, for example when saving fails.
        if (ladderdeployer$shownThisSession) {
            return;
        }
        String current = ladderdeployer$modVersion();
        String lastSeen = LadderDeployerConfig.lastSeenVersion();
        if (current.equals(lastSeen)) {
            return;
        }
        ladderdeployer$shownThisSession = true;
        // The version is recorded and saved before the popup opens, so it counts as seen even if
        // the player never closes it.
        LadderDeployerConfig.setLastSeenVersion(current);
        LadderDeployerConfig.save();
        // The title screen becomes the parent, so closing the popup re-inits it. The flag then
        // returns early.
        class_310.method_1551().method_1507(new ThankYouScreen((class_442) (Object) this));
    }

    /**
     * If the mod container is absent, "unknown" is compared and stored like any other version
     * string.
     */
    private static String ladderdeployer$modVersion() {
        return FabricLoader.getInstance()
                .getModContainer("ladderdeployer")
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
    }
}
