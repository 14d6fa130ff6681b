package com.altetro.redforestreborn.entity;

import com.altetro.redforestreborn.CampingAndRamping;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;

/**
 * Walking form of the owl; it becomes a FlyingOwl after a run of airborne ticks or by a random
 * roll while grounded.
 */
public class Owl extends PathfinderMob {

	public static final float WIDTH = 0.6F;
	public static final float HEIGHT = 1.0F;
	public static final double MAX_HEALTH = 15.0;
	public static final double SPEED = 0.28;
	public static final double ATTACK = 3.0;

	/** Airborne ticks after which a walking owl turns into a flying one. */
	public static final int AIRBORNE_TICKS = 8;
	/** Grounded ticks between take-off rolls. */
	public static final int TAKE_OFF_INTERVAL = 100;
	/** Chance, per {@link #TAKE_OFF_INTERVAL}, that a landed owl takes off again. */
	public static final float TAKE_OFF_CHANCE = 0.3F;
	/** Raw light level a natural spawn position must exceed. */
	public static final int SPAWN_LIGHT = 8;

	/* Ticks spent off the ground. */
	private int airborne;
	/* Tracks when to roll for a take off after a long time grounded. */
	private int grounded;

	public Owl(EntityType<? extends Owl> type, Level level) {
		super(type, level);
		this.setPersistenceRequired();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, MAX_HEALTH).add(Attributes.MOVEMENT_SPEED, SPEED).add(Attributes.ATTACK_DAMAGE, ATTACK);
	}

	/** Natural spawns need animal-spawnable ground below and raw light above {@link #SPAWN_LIGHT}. */
	public static boolean checkOwlSpawn(EntityType<? extends Mob> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
		// Light must exceed 8, so 9 or more. The 0 subtracts no sky darkening, so night sky light
		// counts at full strength.
		return level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON) && level.getRawBrightness(pos, 0) > SPAWN_LIGHT;
	}

	protected void registerGoals() {
		this.goalSelector.addGoal(1, new RandomStrollGoal(this, 1.0));
		this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(3, new FloatGoal(this));
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (this.level() instanceof ServerLevel level && this.isAlive()) {
			if (this.onGround()) {
				// Any grounded tick clears this, so only 8 consecutive off-ground ticks, such as a
				// fall, trigger take-off.
				this.airborne = 0;
				// One take-off roll every TAKE_OFF_INTERVAL grounded ticks.
				if (++this.grounded % TAKE_OFF_INTERVAL == 0 && this.random.nextFloat() < TAKE_OFF_CHANCE) {
					// Raised by the owl's height so the flying owl starts above the ground.
					FlyingOwl.takeOff(level, this, HEIGHT);
				}
			} else if (++this.airborne >= AIRBORNE_TICKS) {
				// Off the ground long enough: the owl takes off.
				FlyingOwl.takeOff(level, this, 0);
			}
		}
	}

	@Override
	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (FlyingOwl.feed(this, player, hand)) {
			return InteractionResult.SUCCESS;
		}
		return super.mobInteract(player, hand);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		// Loaded owls never despawn.
		this.setPersistenceRequired();
	}

	/**
	 * Replaces a flying owl with a walking one at the same position, keeping its name.
	 */
	public static Owl land(ServerLevel level, FlyingOwl entity) {
		// Only position, yaw and name are carried over here.
		Owl owl = CampingAndRamping.spawn(CampingAndRamping.OWL.get(), level, entity.getX(), entity.getY(), entity.getZ(), entity.getYRot());
		if (owl != null && entity.hasCustomName()) {
			owl.setCustomName(entity.getCustomName());
		}
		// The flying owl is discarded even if the spawn returned null.
		entity.discard();
		return owl;
	}
}
