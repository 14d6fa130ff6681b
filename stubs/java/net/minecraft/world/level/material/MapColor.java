// Stand-in (see README).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor PLANT = new MapColor();
    public static final MapColor METAL = new MapColor();
}
