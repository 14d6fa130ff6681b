// Stand-in (see README).
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

public class WorldlyContainerWrapper {
    private final WorldlyContainer container;
    private final Direction side;

    public WorldlyContainerWrapper(WorldlyContainer container, Direction side) {
        this.container = container;
        this.side = side;
    }

    public ItemStack insert(ItemStack stack) {
        for (int slot : container.getSlotsForFace(side)) {
            // Only empty slots take items, unlike NeoForge's wrapper, which also tops up matching
            // stacks.
            if (!stack.isEmpty() && container.getItem(slot).isEmpty() && container.canPlaceItemThroughFace(slot, stack, side)) {
                container.setItem(slot, stack.split(container.getMaxStackSize(stack)));
            }
        }
        return stack;
    }

    public ItemStack extract(int amount) {
        for (int slot : container.getSlotsForFace(side)) {
            if (!container.getItem(slot).isEmpty() && container.canTakeItemThroughFace(slot, container.getItem(slot), side)) {
                return container.removeItem(slot, amount);
            }
        }
        return ItemStack.EMPTY;
    }
}
