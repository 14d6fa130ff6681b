/*
 * Beneficial effect that speeds a living entity up while it stands in a forest or taiga biome.
 * Each tick on the server it looks up the biome at the entity's block and adds or removes one
 * transient movement-speed modifier. Removing the effect also removes that modifier, so the boost
 * does not outlive it.
 */
package com.altetro.redforestreborn.effect;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.RedforestRebornMod;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.biome.Biome;

/**
 * Forest and taiga biomes allow you to walk faster.
 */
public class ForestWalkerEffect extends MobEffect {

	/** Movement speed bonus applied in forests and taigas. */
	public static final double FOREST_SPEED_BONUS = 0.25;

	/**
	 * ADD_MULTIPLIED_BASE adds 25% of the base value: a base speed of 0.1 gains 0.025. The fixed
	 * id lets boosted and removeModifier find this modifier again.
	 */
	private static final AttributeModifier BOOST = new AttributeModifier(RedforestRebornMod.id("forest_walker"), FOREST_SPEED_BONUS, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

	public ForestWalkerEffect() {
		super(MobEffectCategory.BENEFICIAL, CampingAndRamping.FOREST_WALKER_COLOR);
	}

	private static void update(LivingEntity living) {
		AttributeInstance speed = living.getAttribute(Attributes.MOVEMENT_SPEED);
		// Entities without a movement-speed attribute, and client-side copies, are left untouched;
		// only the server changes the modifier.
		if (speed == null || living.level().isClientSide()) {
			return;
		}
		Holder<Biome> biome = living.level().getBiome(living.blockPosition());
		boolean forest = biome.is(BiomeTags.IS_FOREST) || biome.is(BiomeTags.IS_TAIGA);
		// The boosted checks keep the modifier from being added twice and avoid removing one that
		// is not there.
		if (forest && !boosted(speed)) {
			speed.addTransientModifier(BOOST);
		} else if (!forest && boosted(speed)) {
			speed.removeModifier(BOOST);
		}
	}

	/**
	 * Matches by id only, so any modifier using the forest_walker id counts as the boost.
	 */
	private static boolean boosted(AttributeInstance speed) {
		return speed.hasModifier(BOOST.id());
	}

	/**
	 * Reads the instance from the map itself, so no entity or level is needed during removal.
	 */
	private static void clear(AttributeMap attributes) {
		AttributeInstance speed = attributes.getInstance(Attributes.MOVEMENT_SPEED);
		if (speed != null) {
			speed.removeModifier(BOOST);
		}
	}

	// Recomputes the bonus as the entity moves between biomes.
	public boolean applyEffectTick(ServerLevel level, LivingEntity living, int amplifier) {
		update(living);
		// Returning true keeps the effect active; the boost is then re-evaluated next tick.
		return true;
	}

	/**
	 * Runs the biome check every tick, whatever the duration or amplifier.
	 */
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	// Drops the biome bonus together with the effect's own modifiers.
	@Override
	public void removeAttributeModifiers(AttributeMap attributes) {
		// The superclass step runs first, then the transient boost is removed as well.
		super.removeAttributeModifiers(attributes);
		clear(attributes);
	}
}
