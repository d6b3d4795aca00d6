/*
 * Lets code outside a class_437 subclass call its method_37063 to add a widget.
 */
package com.prirolin.ladderdeployer.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenWidgetAccessor {

    /**
     * The generic bound repeats the target's own, so a widget that is class_364, class_4068 and
     * class_6379 at once is accepted, and whatever the target returns is passed back.
     */
    @Invoker("method_37063")
    <T extends class_364 & class_4068 & class_6379> T ladderdeployer$addRenderableWidget(T widget);
}
