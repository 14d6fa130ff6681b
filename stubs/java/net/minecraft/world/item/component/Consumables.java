// Stand-in (see README).
package net.minecraft.world.item.component;

public final class Consumables {
    public static Consumable.Builder defaultFood() {
        return Consumable.builder();
    }

    /**
     * Same as defaultFood here; Minecraft uses a drinking animation.
     */
    public static Consumable.Builder defaultDrink() {
        return Consumable.builder();
    }
}
