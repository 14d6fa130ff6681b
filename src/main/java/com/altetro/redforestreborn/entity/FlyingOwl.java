package com.altetro.redforestreborn.entity;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.CampingData;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The airborne form of {@link Owl}. It either roams freely, leaves after being fed, or is
 * summoned to bring an item to a player.
 */
public class FlyingOwl extends PathfinderMob {

	/** Flying speed attribute value. */
	public static final double FLYING_SPEED = 0.28;
	/** Random-stroll radius, in blocks (unused once fed). */
	public static final double WANDER_RANGE = 16.0;
	/** Upward speed given on take-off. */
	public static final double LAUNCH_SPEED = 0.3;

	/** Airborne ticks before the owl starts descending to rest. */
	public static final int REST_AFTER = 100;
	/** Grounded ticks before the owl turns back into a walking owl. */
	public static final int LAND_AFTER = 5;
	/** Downward glide while at rest, so the owl actually comes to ground. */
	public static final double DESCENT = -0.05;
	/** Sideways nudge given to a stalled owl. */
	public static final double DRIFT = 0.2;

	/** Ticks drifting away before a fed owl discards itself. */
	public static final int LEAVE_AFTER = 100;
	/** Horizontal departure speed. */
	public static final double LEAVE_SPEED = 0.1;
	/** Climb speed while leaving, so the owl rises out and away. */
	public static final double LEAVE_CLIMB = 0.2;

	/** Within this range the bringing owl seeks the player. */
	public static final double PLAYER_RANGE = 50.0;
	/** Distance at which the bringing owl has arrived. */
	public static final double DELIVER_RANGE = 3.0;
	/** Fraction of the distance to the player covered per tick while seeking. */
	public static final double DELIVER_PULL = 0.05;
	/** Search radius for the gift item entity. */
	public static final double GRAB_RANGE = 5.0;
	/** Item within this range is carried along with the owl's motion. */
	public static final double CARRY_RANGE = 1.5;
	/** Item within reach is teleported straight to the carry position rather than pulled. */
	public static final double REACH_RANGE = 3.5;
	/** Downward offset at which the gift hangs from the owl. */
	public static final double CARRY_DROP = 0.3;

	/** True once fed; the owl then leaves. */
	private boolean fed;
	/** True while bringing a gift item to a player. */
	private boolean bringing;
	/**
	 * Player who fed the owl and gets the leaving message; null until fed.
	 */
	private UUID owner;

	/* Departure direction, components in {-1, +1}. */
	private int dirX;
	/**
	 * Picked at random in the constructor and not saved, so a reloaded owl can leave in a new
	 * direction.
	 */
	private int dirZ;
	/** Ticks spent leaving. */
	private int leaving;
	/** Ticks spent airborne — drives the rest cycle. */
	private int airborne;
	/** Ticks spent on the ground. */
	private int landing;
	/** Stalled ticks while roaming — drives the sideways drift. */
	private int idle;
	/** True once the owl descends to rest. */
	private boolean resting;

	public FlyingOwl(EntityType<? extends FlyingOwl> type, Level level) {
		super(type, level);
		// Kept after unload and free of gravity, so vertical motion comes only from the velocities
		// set below.
		this.setPersistenceRequired();
		this.setNoGravity(true);
		// Flying movement that hovers in place.
		this.moveControl = new FlyingMoveControl(this, 10, true);
		this.dirX = this.random.nextBoolean() ? 1 : -1;
		this.dirZ = this.random.nextBoolean() ? 1 : -1;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Owl.createAttributes().add(Attributes.FLYING_SPEED, FLYING_SPEED);
	}

	protected PathNavigation createNavigation(Level level) {
		return new FlyingPathNavigation(this, level);
	}

	protected void registerGoals() {
		this.goalSelector.addGoal(1, new RandomStrollGoal(this, 0.8, 20) {
			@Override
			public boolean canUse() {
				// Checked on every tick, so feeding, bringing or resting halts a stroll that is
				// already under way.
				return wanders() && super.canUse();
			}

			@Override
			public boolean canContinueToUse() {
				return wanders() && super.canContinueToUse();
			}

			protected Vec3 getPosition() {
				// Target is a random point in a 32-block cube around the owl, vertical included,
				// so strolls climb and dive.
				return FlyingOwl.this.position().add((FlyingOwl.this.random.nextDouble() * 2 - 1) * WANDER_RANGE, (FlyingOwl.this.random.nextDouble() * 2 - 1) * WANDER_RANGE, (FlyingOwl.this.random.nextDouble() * 2 - 1) * WANDER_RANGE);
			}
		});
		this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(3, new FloatGoal(this));
	}

	/** Wandering stops while the owl is fed, bringing a gift or resting. */
	private boolean wanders() {
		return !this.fed && !this.bringing && !this.resting;
	}

	/**
	 * Replaces an owl with a flying one raised by {@code lift}, launched upward at
	 * {@link #LAUNCH_SPEED}.
	 */
	public static FlyingOwl takeOff(ServerLevel level, PathfinderMob entity, double lift) {
		// If the spawn yields null, the original is still discarded and null is returned.
		FlyingOwl flying = CampingAndRamping.spawn(CampingAndRamping.OWL_FLYING.get(), level, entity.getX(), entity.getY() + lift, entity.getZ(), entity.getYRot());
		if (flying != null) {
			flying.setDeltaMovement(0, LAUNCH_SPEED, 0);
			// Preserve the name
			if (entity.hasCustomName()) {
				flying.setCustomName(entity.getCustomName());
			}
		}
		entity.discard();
		return flying;
	}

	/**
	 * Spawns a {@link #bringing bringing owl} above and away from the player, with the gift
	 * dropped just below it.
	 */
	public static FlyingOwl bring(ServerLevel level, Player player, String name, ItemStack gift) {
		int dirX = level.getRandom().nextBoolean() ? 1 : -1;
		int dirZ = level.getRandom().nextBoolean() ? 1 : -1;
		// 25 blocks out on each axis is about 43 blocks in 3D (25·√3), inside PLAYER_RANGE, so the
		// owl can find the player.
		Vec3 from = player.position().add(dirX * 25, 25, dirZ * 25);
		FlyingOwl owl = CampingAndRamping.spawn(CampingAndRamping.OWL_FLYING.get(), level, from.x, from.y, from.z, 0);
		if (owl != null) {
			owl.bringing = true;
			if (!name.isEmpty()) {
				owl.setCustomName(Component.literal(name));
			}
			// The owl carries the item along while delivering.
			ItemEntity item = new ItemEntity(level, from.x, from.y - CARRY_DROP, from.z, gift);
			level.addFreshEntity(item);
		}
		return owl;
	}

	/**
	 * Feeds a cooked rabbit to an owl, turning it into a fed flying owl owned by the player that
	 * then leaves. Shared by a grounded {@link Owl} and an airborne {@link FlyingOwl}. Returns
	 * whether the rabbit was taken.
	 */
	static boolean feed(PathfinderMob owl, Player player, InteractionHand hand) {
		ItemStack held = player.getItemInHand(hand);
		// A removed owl, e.g. one already replaced by takeOff, takes no rabbit.
		if (held.is(Items.COOKED_RABBIT) && !owl.isRemoved()) {
			// On the client the click still counts as taken; only the server consumes the rabbit
			// and changes the owl.
			if (owl.level() instanceof ServerLevel level) {
				// Creative players keep the rabbit.
				if (!player.getAbilities().instabuild) {
					held.shrink(1);
				}
				// A walking owl is replaced in place with no lift; an airborne owl is reused.
				FlyingOwl flying = owl instanceof FlyingOwl airborne ? airborne : takeOff(level, owl, 0);
				if (flying != null) {
					flying.fed = true;
					// Cleared because aiStep checks bringing before fed; otherwise a fed owl would
					// keep delivering.
					flying.bringing = false;
					flying.owner = player.getUUID();
					flying.getNavigation().stop();
					CampingData.get(level.getServer()).sendOwl(player, flying.hasCustomName() ? flying.getCustomName().getString() : "");
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// The flying owl takes no fall damage.
		this.resetFallDistance();
		if (this.level() instanceof ServerLevel level && this.isAlive()) {
			// Order sets priority: bringing over fed, fed over roaming.
			if (this.bringing) {
				this.deliver(level);
			} else if (this.fed) {
				this.leave(level);
			} else {
				this.roam(level);
			}
		}
	}

	/** Carries the nearest item along and flies toward the nearest player until in reach. */
	private void deliver(ServerLevel level) {
		Vec3 hold = this.position().add(0, -CARRY_DROP, 0);
		// Any item entity within 5 blocks of the owl's block qualifies, not only the gift; the one
		// nearest the hold point is taken.
		List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, new AABB(this.blockPosition()).inflate(GRAB_RANGE));
		items.stream().min(Comparator.comparingDouble((ItemEntity item) -> item.distanceToSqr(hold))).ifPresent(item -> {
			double d = item.position().distanceTo(hold);
			// Within 1.5 blocks the item copies the owl's velocity, from 1.5 to 3.5 it snaps to
			// the hold point, and farther items are left alone.
			if (d <= CARRY_RANGE) {
				item.setDeltaMovement(this.getDeltaMovement());
			} else if (d <= REACH_RANGE) {
				// Snap the item back under the owl.
				item.teleportTo(hold.x, hold.y, hold.z);
			}
		});

		Player player = level.getNearestPlayer(this, PLAYER_RANGE);
		// With no player within 50 blocks the owl keeps its last velocity, while items in reach
		// still follow it.
		if (player == null) {
			return;
		}
		// bringing stays false afterwards, so from the next tick an unfed owl roams.
		if (this.distanceTo(player) <= DELIVER_RANGE) {
			// Arrived: stop bringing.
			this.bringing = false;
		} else {
			// Speed is 5% of the gap, so the owl slows as it nears: 40 blocks away gives 2 blocks
			// per tick, 4 blocks gives 0.2.
			this.setDeltaMovement(player.position().subtract(this.position()).scale(DELIVER_PULL));
			this.lookAt(player, 30, 30);
		}
	}

	/** Fed departure: fly up and away, then tell the owner and vanish. */
	private void leave(ServerLevel level) {
		this.setDeltaMovement(this.dirX * LEAVE_SPEED, LEAVE_CLIMB, this.dirZ * LEAVE_SPEED);
		// The -90 turns atan2's angle from +X into yaw, where 0 faces +Z; e.g. dirX=1, dirZ=1
		// gives 45 - 90 = -45.
		float yaw = (float) (Mth.atan2(this.dirZ, this.dirX) * Mth.RAD_TO_DEG) - 90;
		this.setYRot(yaw);
		this.setYBodyRot(yaw);
		this.setYHeadRot(yaw);
		// leaving is not saved, so a reloaded fed owl restarts its 100-tick countdown.
		if (++this.leaving >= LEAVE_AFTER) {
			// The owner is told only when online; the owl is discarded either way.
			ServerPlayer owner = (this.owner == null) ? null : level.getServer().getPlayerList().getPlayer(this.owner);
			if (owner != null) {
				owner.sendSystemMessage(Component.translatable("message.redforest_reborn.owl_leaving", this.getDisplayName()));
			}
			this.discard();
		}
	}

	/**
	 * Free flight: descends to rest every {@link #REST_AFTER} airborne ticks and turns back into
	 * a walking owl ({@link Owl#land}) once on the ground.
	 */
	private void roam(ServerLevel level) {
		if (this.onGround()) {
			this.landing++;
			// Since land() discards this owl, it turns back on its fifth grounded tick in a row;
			// any airborne tick resets the count.
			if (this.landing % LAND_AFTER == 0) {
				Owl.land(level, this);
			}
			return;
		}
		this.landing = 0;
		// After a long flight, start descending to rest.
		if (++this.airborne % REST_AFTER == 0) {
			this.resting = true;
			this.getNavigation().stop();
		}
		// Glide down while resting.
		Vec3 motion = this.getDeltaMovement();
		if (this.resting) {
			this.setDeltaMovement(motion.x, DESCENT, motion.z);
		}
		// Nudge a stalled owl sideways every other tick.
		if (motion.x == 0 && motion.z == 0 && ++this.idle % 2 == 0) {
			this.setDeltaMovement(this.random.nextBoolean() ? DRIFT : -DRIFT, DESCENT, motion.z);
		}
	}

	@Override
	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (feed(this, player, hand)) {
			return InteractionResult.SUCCESS;
		}
		return super.mobInteract(player, hand);
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		super.addAdditionalSaveData(output);
		output.putBoolean("Fed", this.fed);
		output.putBoolean("Bringing", this.bringing);
		output.putBoolean("Resting", this.resting);
		// The owner is written only when set.
		output.storeNullable("Owner", UUIDUtil.CODEC, this.owner);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		// The flags and owner are restored, but the tick counters and departure direction start
		// fresh.
		this.setPersistenceRequired();
		this.fed = input.getBooleanOr("Fed", false);
		this.bringing = input.getBooleanOr("Bringing", false);
		this.resting = input.getBooleanOr("Resting", false);
		this.owner = input.read("Owner", UUIDUtil.CODEC).orElse(null);
	}
}
