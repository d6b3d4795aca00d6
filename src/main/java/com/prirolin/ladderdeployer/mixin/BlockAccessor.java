/*
 * Exposes the block class's default-state registration method so mixins can replace a block's
 * default state.
 */
package com.prirolin.ladderdeployer.mixin;

import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(net.minecraft.class_2248.class)
public interface BlockAccessor {
    @Invoker("method_9590")
    void ladderdeployer$registerDefaultState(class_2680 state);
}
