// Stand-in (see README).
package net.minecraft.world.level.dimension;

import java.util.Optional;

import net.minecraft.resources.Identifier;

public record DimensionType(Optional<Identifier> defaultClock) {
}
