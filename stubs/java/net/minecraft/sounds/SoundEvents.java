// Stand-in (see README).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent WOOD_HIT = new SoundEvent(Identifier.withDefaultNamespace("block.wood.hit"));
}
