// Stand-in (see README).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private final boolean flying;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this(mob, false);
    }

    protected PathNavigation(Mob mob, boolean flying) {
        this.mob = mob;
        this.flying = flying;
    }

    /**
     * Always succeeds and stores the point; Minecraft returns false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean isDone() {
        return target == null;
    }

    public void stop() {
        target = null;
    }

    /**
     * Steers in a straight line with no path search or obstacle avoidance.
     */
    public void tick() {
        if (target == null) {
            return;
        }
        Vec3 gap = target.subtract(mob.position());
        if (!flying) {
            gap = new Vec3(gap.x, 0, gap.z);
        }
        double distance = Math.sqrt(gap.distanceToSqr(Vec3.ZERO));
        if (distance < 0.5) {
            stop();
            return;
        }
        Holder<Attribute> attribute = flying ? Attributes.FLYING_SPEED : Attributes.MOVEMENT_SPEED;
        AttributeInstance instance = mob.getAttribute(attribute);
        Vec3 step = gap.scale(speed * (instance == null ? 0.1 : instance.getValue()) / distance);
        mob.setDeltaMovement(step.x, flying ? step.y : mob.getDeltaMovement().y, step.z);
    }
}
