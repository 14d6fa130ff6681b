// Stand-in (see README).
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
}
