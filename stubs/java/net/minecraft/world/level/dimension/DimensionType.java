// Stand-in (see README).
package net.minecraft.world.level.dimension;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/** The clock that days in this dimension follow, if any. */
public record DimensionType(Optional<Identifier> defaultClock) {
}
