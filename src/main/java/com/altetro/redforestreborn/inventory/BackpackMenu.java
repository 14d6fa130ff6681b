package com.altetro.redforestreborn.inventory;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.CampingData;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

/** Five backpack slots plus the player inventory. */
public class BackpackMenu extends CampMenu {

    /** One slot on top, two columns of two below. */
    private static final int[][] BAG_SLOTS = {
            {79, 17}, {70, 35}, {70, 53}, {88, 35}, {88, 53},
    };

    /**
     * The container passed in; validity checks defer to it.
     */
    private final Container bag;

    /** Client constructor: an empty container the server syncs. */
    public BackpackMenu(int id, Inventory inventory) {
        // The size matches BAG_SLOTS.length and the count given to super. Slot i reads bag index i.
        this(id, inventory, new SimpleContainer(CampingData.BACKPACK_SLOTS));
    }

    public BackpackMenu(int id, Inventory inventory, Container bag) {
        super(CampingAndRamping.BACKGUI.get(), id, CampingData.BACKPACK_SLOTS);
        this.bag = bag;

        for (int i = 0; i < BAG_SLOTS.length; i++) {
            // Slot order follows BAG_SLOTS, so bag index 0 is the top slot.
            this.addSlot(new Slot(bag, i, BAG_SLOTS[i][0], BAG_SLOTS[i][1]));
        }

        this.addPlayerSlots(inventory);
    }

    @Override
    public boolean stillValid(Player player) {
        return this.bag.stillValid(player);
    }
}
