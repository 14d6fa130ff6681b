// Stand-in: plain host replacement, see README.
package net.minecraft.world.entity.player;

import net.minecraft.util.Prediction;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int OFFHAND_SLOT = 36;
    private final Player player;
    public int selected;

    public Inventory(Player player) {
        super(37);
        this.player = player;
    }

    /**
     * Merges into partial stacks in slot order, never the offhand and without preferring the
     * selected slot; Minecraft tries the selected slot and offhand first.
     */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < OFFHAND_SLOT && !stack.isEmpty(); slot++) {
            ItemStack held = getItem(slot);
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < OFFHAND_SLOT && !stack.isEmpty(); slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack.split(stack.getMaxStackSize()));
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
        if (!add(stack)) {
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
        }
    }

    public int countItem(Item item) {
        int count = 0;
        for (int slot = 0; slot < getContainerSize(); slot++) {
            count += getItem(slot).is(item) ? getItem(slot).getCount() : 0;
        }
        return count;
    }
}
