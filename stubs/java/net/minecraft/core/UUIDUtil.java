// Stand-in (see README).
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class UUIDUtil {
    public static final Codec<UUID> STRING_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
    /**
     * Minecraft's CODEC uses int arrays.
     */
    public static final Codec<UUID> CODEC = STRING_CODEC;
}
