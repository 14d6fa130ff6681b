// Stand-in (see README).
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

/** Inserts and extracts items through one face of a container, as that face allows. */
public class WorldlyContainerWrapper {
    private final WorldlyContainer container;
    private final Direction side;

    public WorldlyContainerWrapper(WorldlyContainer container, Direction side) {
        this.container = container;
        this.side = side;
    }

    /** Fills the face's free slots; returns what did not fit. */
    public ItemStack insert(ItemStack stack) {
        for (int slot : container.getSlotsForFace(side)) {
            if (!stack.isEmpty() && container.getItem(slot).isEmpty() && container.canPlaceItemThroughFace(slot, stack, side)) {
                container.setItem(slot, stack.split(container.getMaxStackSize(stack)));
            }
        }
        return stack;
    }

    /** Takes up to the amount from the first slot of the face that has something to give. */
    public ItemStack extract(int amount) {
        for (int slot : container.getSlotsForFace(side)) {
            if (!container.getItem(slot).isEmpty() && container.canTakeItemThroughFace(slot, container.getItem(slot), side)) {
                return container.removeItem(slot, amount);
            }
        }
        return ItemStack.EMPTY;
    }
}
