// Stand-in (see README).
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends Block {
    /**
     * The stew effect and duration are ignored here. Minecraft's FlowerBlock keeps them.
     */
    public FlowerBlock(Holder<MobEffect> suspiciousStewEffect, float seconds, Properties properties) {
        super(properties);
    }
}
