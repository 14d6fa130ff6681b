// Stand-in (see README).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType GRASS = new SoundType();
    public static final SoundType METAL = new SoundType();
}
