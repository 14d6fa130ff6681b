package com.altetro.redforestreborn.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A camping container's slots first, then the player's inventory; shift-click moves a stack
 * between the two.
 */
public abstract class CampMenu extends AbstractContainerMenu {

    private final int containerSlots;

    protected CampMenu(MenuType<?> type, int id, int containerSlots) {
        super(type, id);
        this.containerSlots = containerSlots;
    }

    /** The three inventory rows and the hotbar, at the standard panel places. */
    protected void addPlayerSlots(Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // Container slots go to the inventory, last slot first; inventory slots go to the container.
        boolean done = index < this.containerSlots
                ? this.moveItemStackTo(stack, this.containerSlots, this.slots.size(), true)
                : this.moveItemStackTo(stack, 0, this.containerSlots, false);
        if (!done) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return moved;
    }
}
