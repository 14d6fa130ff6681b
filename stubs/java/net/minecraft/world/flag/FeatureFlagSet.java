// Stand-in (see README).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
