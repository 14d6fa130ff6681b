package com.altetro.redforestreborn.entity;

import com.altetro.redforestreborn.CampingAndRamping;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Sleeping Bag entity + the Fake Chair it pairs with.
 *
 * A sleeping bag spawns its chair, with the same yaw, on its first server tick.
 * The pair folds back into a spawn egg item when it dies or is left over air.
 */
public class SleepingBag extends PathfinderMob {

    /** Hit box of each half. */
    public static final float BAG_WIDTH = 0.7f;
    public static final float BAG_HEIGHT = 0.5f;
    public static final float CHAIR_WIDTH = 0.9f;
    public static final float CHAIR_HEIGHT = 0.6f;
    /** Where the seat sits above the entity base. */
    public static final float BAG_SEAT = 0.225f;
    public static final float CHAIR_SEAT = 0.3f;
    /** Vertical offset for riders. */
    public static final double RIDING_OFFSET = -0.4D;

    public static final double MAX_HEALTH = 3.0D;
    public static final double ATTACK = 3.0D;
    /** Search range to find its pair. */
    public static final double PARTNER_RANGE = 2.0D;
    /** How often it checks for lost support. */
    public static final int SUPPORT_CHECK = 10;
    /** One turn is a quarter. */
    public static final float TURN = 90.0f;

    /**
     * Set on the first server tick and saved as "Paired", so a reloaded bag does not snap its yaw
     * again or spawn a second chair.
     */
    private boolean paired;

    public SleepingBag(EntityType<? extends SleepingBag> type, Level level) {
        super(type, level);
        this.setPersistenceRequired();
        this.setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.ATTACK_DAMAGE, ATTACK);
    }

    private boolean isChair() {
        // Both halves share this class; the entity type alone decides which half this is.
        return this.getType() == CampingAndRamping.FAKE_CHAIR.get();
    }

    /** The nearest alive entity of the other half's type, or null. */
    private SleepingBag partner() {
        EntityType<?> other = this.isChair()
                ? CampingAndRamping.SLEEPING_BAG.get()
                : CampingAndRamping.FAKE_CHAIR.get();
        // Searches the box grown by PARTNER_RANGE on every side, and only alive entities count. A
        // half whose partner is already discarded gets null.
        return this.level().getEntitiesOfClass(SleepingBag.class, this.getBoundingBox().inflate(PARTNER_RANGE),
                bag -> bag.getType() == other && bag.isAlive()).stream()
                .min(Comparator.comparingDouble(this::distanceToSqr)).orElse(null);
    }

    /** Sets the yaw of this entity, body and head. */
    private void face(float yaw) {
        this.setYRot(yaw);
        this.yRotO = yaw;
        this.setYBodyRot(yaw);
        this.setYHeadRot(yaw);
    }

    @Override
    public void tick() {
        super.tick();
        if (!(this.level() instanceof ServerLevel level) || !this.isAlive()) {
            return;
        }

        if (!this.paired) {
            this.paired = true;
            // Settle into a quarter turn and spawn the other half with the same yaw.
            this.face(Math.round(this.getYRot() / TURN) * TURN);

            if (!this.isChair()) {
                SleepingBag chair = CampingAndRamping.spawn(CampingAndRamping.FAKE_CHAIR.get(),
                        level, this.getX(), this.getY(), this.getZ(), this.getYRot());
                if (chair != null) {
                    // The chair starts with the snapped yaw, so marking it paired skips its own
                    // snap and keeps it from being treated as fresh.
                    chair.paired = true;
                }
            }
        }

        // Ridden entities skip the rest.
        if (this.isVehicle()) {
            return;
        }

        // Stay in place; fold up when there is air below.
        this.setDeltaMovement(Vec3.ZERO);
        // Checked every SUPPORT_CHECK ticks, which is every half second at 20 ticks per second. A
        // ridden half returns above and never folds, even over air.
        if (this.tickCount % SUPPORT_CHECK == 0
                && level.getBlockState(this.blockPosition().below()).isAir()) {
            this.fold(level);
        }
    }

    @Override
    public void travel(Vec3 movement) {
        if (!this.isVehicle()) {
            // Movement input is dropped so the half never walks. When ridden, nothing is called at
            // all.
            super.travel(Vec3.ZERO);
        }
    }

    /** Collapses into the spawn egg item, removing the other half. */
    private void fold(ServerLevel level) {
        SleepingBag partner = this.partner();
        if (partner != null) {
            // The partner is discarded first and no longer counts as alive, so it cannot fold too
            // and drop a second egg.
            partner.discard();
        }
        level.addFreshEntity(new ItemEntity(level, this.getX(), this.getY(), this.getZ(),
                new ItemStack(CampingAndRamping.SLEEPING_BAG_SPAWN_EGG.get())));
        this.discard();
    }

    /** Turns a quarter, moving both halves, even around a rider. */
    private void turn() {
        SleepingBag partner = this.partner();
        // Wrapped to -180..180: 180 + 90 = 270 becomes -90.
        float yaw = Mth.wrapDegrees(this.getYRot() + TURN);
        this.face(yaw);
        if (partner != null) {
            partner.face(yaw);
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Checked before super, so a shift attack only turns the pair and deals no damage.
        if (this.deflects(source)) {
            return false;
        }
        return super.hurtServer(level, source, amount);
    }

    /** Shift-attacking turns it, even around a rider; a ridden one takes no damage. */
    private boolean deflects(DamageSource source) {
        if (source.getEntity() != null && source.getEntity().isShiftKeyDown()) {
            this.turn();
            return true;
        }
        return this.isVehicle();
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // die() is also reached on the client, but only the server drops the egg and removes both
        // halves.
        if (this.level() instanceof ServerLevel level) {
            this.fold(level);
        }
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Sneaking players and already-ridden halves get the default handling. Otherwise the
        // server mounts the player, and both sides return SUCCESS.
        if (player.isSecondaryUseActive() || this.isVehicle()) {
            return super.mobInteract(player, hand);
        }
        if (!this.level().isClientSide()) {
            player.startRiding(this);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.WOOD_HIT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return null;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Paired", this.paired);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Re-applied on load so a saved half stays persistent.
        this.setPersistenceRequired();
        // A save without the tag reads as unpaired, so a bag then spawns a new chair on its next
        // tick.
        this.paired = input.getBooleanOr("Paired", false);
    }
}
