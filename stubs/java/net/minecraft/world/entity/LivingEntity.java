// Stand-in (see README).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public float getMaxHealth() {
        AttributeInstance max = getAttribute(Attributes.MAX_HEALTH);
        return max == null ? 20.0F : (float) max.getValue();
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any running instance outright and adds no attribute modifiers; Minecraft merges
        // with a running effect and applies its modifiers.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    /**
     * Sets yRot here; Minecraft keeps body yaw in its own field.
     */
    public void setYBodyRot(float yaw) {
        setYRot(yaw);
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (!effect.tick(this)) {
                effects.remove(effect.getEffect());
                effect.getEffect().value().removeAttributeModifiers(attributes);
            }
        }
        if (isAlive() && getVehicle() == null) {
            aiStep();
        }
    }

    public void aiStep() {
        serverAiStep();
        travel(Vec3.ZERO);
    }

    protected void serverAiStep() {
    }

    public void travel(Vec3 movement) {
        applyMotion();
    }

    @Override
    protected void onLanding(double fell) {
        if (fell > 3 && level() instanceof ServerLevel level) {
            hurtServer(level, new DamageSource(null), (float) (fell - 3));
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        health -= amount;
        if (health <= 0) {
            die(source);
        }
        return true;
    }

    /**
     * Discards at once; Minecraft's die leaves the entity for a death animation before removal.
     */
    public void die(DamageSource source) {
        discard();
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }
}
