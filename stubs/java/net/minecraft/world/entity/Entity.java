// Stand-in (see README).
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    public float yRotO;
    private boolean onGround;
    private boolean noGravity;
    private boolean removed;
    private boolean shiftKeyDown;
    protected double fallDistance;
    public int tickCount;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.random = RandomSource.create(level.getRandom().nextInt(Integer.MAX_VALUE));
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public UUID getUUID() {
        return uuid;
    }

    protected void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Pitch is ignored here; Minecraft's snapTo also sets the pitch.
     */
    public void snapTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        setYRot(yaw);
        this.yRotO = yaw;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yaw) {
        this.yRot = yaw;
    }

    /**
     * Head yaw is dropped here, and the LivingEntity stub does not override this; in Minecraft,
     * living entities store it.
     */
    public void setYHeadRot(float yaw) {
    }

    public boolean onGround() {
        return onGround;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void resetFallDistance() {
        this.fallDistance = 0;
    }

    public void discard() {
        this.removed = true;
        passengers.forEach(passenger -> passenger.vehicle = null);
        passengers.clear();
        stopRiding();
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public Component getDisplayName() {
        return hasCustomName() ? customName : type.getDescription();
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double distanceToSqr(Vec3 point) {
        return position().distanceToSqr(point);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean startRiding(Entity vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public void tick() {
        tickCount++;
        if (vehicle != null) {
            setPos(vehicle.x, vehicle.y, vehicle.z);
        }
    }

    /**
     * Only downward motion is blocked, by the first non-air block in the target column;
     * Minecraft's move collides with block shapes on every axis.
     */
    protected void move(Vec3 motion) {
        double nx = x + motion.x;
        double ny = y + motion.y;
        double nz = z + motion.z;
        boolean landed = false;
        if (motion.y <= 0) {
            for (int by = (int) Math.floor(y - 1.0E-3); by >= Math.floor(ny - 1.0E-3); by--) {
                if (!level.getBlockState(BlockPos.containing(nx, by, nz)).isAir()) {
                    ny = by + 1;
                    landed = true;
                    break;
                }
            }
        }
        setPos(nx, ny, nz);
        if (landed) {
            deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
            onLanding(fallDistance);
            fallDistance = 0;
        } else if (motion.y < 0) {
            fallDistance -= motion.y;
        }
        this.onGround = landed;
    }

    protected void applyMotion() {
        if (!noGravity) {
            deltaMovement = deltaMovement.add(0, -0.08, 0);
        }
        move(deltaMovement);
        double drag = onGround ? 0.6 : 0.91;
        deltaMovement = new Vec3(deltaMovement.x * drag, deltaMovement.y * 0.98, deltaMovement.z * drag);
    }

    protected void onLanding(double fell) {
    }

    /**
     * Every entity is pushable here; Minecraft's Entity returns false and leaves it to subclasses.
     */
    public boolean isPushable() {
        return true;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    /**
     * Saves only X, Y, Z and the name as plain text, so a loaded entity gets a fresh random UUID;
     * Minecraft also writes the UUID, motion and rotation.
     */
    public void saveWithoutId(ValueOutput output) {
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        if (customName != null) {
            output.putString("CustomName", customName.getString());
        }
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
        input.read("CustomName", Codec.STRING).ifPresent(name -> setCustomName(Component.literal(name)));
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }
}
