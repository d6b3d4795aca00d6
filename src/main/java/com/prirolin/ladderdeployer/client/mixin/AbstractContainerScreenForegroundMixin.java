/*
 * After the injected method finishes, this fills a 16x16 square with a pulsing colour over every
 * slot whose stack DisplayBlockHint accepts, while the hint is active and the screen is not a
 * class_481.
 */
package com.prirolin.ladderdeployer.client.mixin;

import com.prirolin.ladderdeployer.client.event.DisplayBlockHint;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders DisplayBlockHint highlights in the foreground layer, above the slot item
 * sprites, for every slot holding an insertable block. Skipped in the creative inventory.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenForegroundMixin {

    @Shadow
    protected class_1703 field_2797;

    @Inject(method = "method_2388", at = @At("TAIL"))
    private void ladderdeployer$renderDisplayBlockHints(class_332 guiGraphics, int mx, int my, CallbackInfo ci) {
        // The cast to Object lets the instanceof test name a subclass of the mixin's target.
        if (!DisplayBlockHint.active() || (Object) this instanceof class_481) {
            return;
        }

        // The colour is read once so every slot shares the same pulse this frame.
        int color = DisplayBlockHint.pulseColor();

        for (class_1735 slot : this.field_2797.field_7761) {
            if (DisplayBlockHint.insertable(slot.method_7677())) {
                // A depth of 300 places the fill in front of the slot sprites.
                guiGraphics.method_51737(slot.field_7873, slot.field_7872,
                        slot.field_7873 + 16, slot.field_7872 + 16, 300, color);
            }
        }
    }
}
