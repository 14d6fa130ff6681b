// Stand-in (see README).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** The attacker is null for damage without one, such as a fall. */
public record DamageSource(Entity getEntity) {
}
