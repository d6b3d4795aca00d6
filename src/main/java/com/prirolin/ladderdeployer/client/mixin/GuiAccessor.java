/*
 * Gives outside code read access to the in-game gui's private highlight timer through an accessor
 * generated by Mixin.
 */
package com.prirolin.ladderdeployer.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the in-game gui's private item-name highlight timer.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface GuiAccessor {

    /**
     * This reads field_2040 exactly as stored, with no copy or clamping.
     */
    @Accessor("field_2040")
    int ladderdeployer$getToolHighlightTimer();
}
