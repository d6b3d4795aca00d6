package com.prirolin.ladderdeployer.server.item;

import net.minecraft.class_1792;

/** The wrench: a plain tool item listed in the Tools tab. */
public class WrenchItem extends class_1792 {
    public WrenchItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
