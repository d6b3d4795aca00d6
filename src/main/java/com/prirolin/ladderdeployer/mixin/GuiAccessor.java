/*
 * Mixin accessor that lets other code read Gui's toolHighlightTimer int through a generated getter
 * method.
 */
package com.prirolin.ladderdeployer.mixin;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private tool-highlight timer. */
@Mixin(Gui.class)
public interface GuiAccessor {
    @Accessor("toolHighlightTimer")
    int ladderdeployer$getToolHighlightTimer();
}
