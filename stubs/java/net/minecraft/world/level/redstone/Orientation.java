// Stand-in (see README).
package net.minecraft.world.level.redstone;

public final class Orientation {
}
