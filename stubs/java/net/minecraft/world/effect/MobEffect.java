// Stand-in (see README).
package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {

    /**
     * Category and color are ignored here, whereas Minecraft's MobEffect keeps both.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    public void removeAttributeModifiers(AttributeMap attributes) {
    }
}
