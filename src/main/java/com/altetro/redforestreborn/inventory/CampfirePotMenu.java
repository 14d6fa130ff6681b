package com.altetro.redforestreborn.inventory;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.block.CampfirePotBlockEntity;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

/** Three single-item pot slots plus the player inventory. */
public class CampfirePotMenu extends CampMenu {

    /**
     * One x, y pair per pot index 0 to 2. The length must match the container size used below.
     */
    private static final int[][] POT_SLOTS = {
            {100, 35}, {58, 34}, {79, 29},
    };

    private final Container pot;

    /** Client constructor: an empty container the server syncs. */
    public CampfirePotMenu(int id, Inventory inventory) {
        this(id, inventory, new SimpleContainer(CampfirePotBlockEntity.SLOTS));
    }

    public CampfirePotMenu(int id, Inventory inventory, Container pot) {
        super(CampingAndRamping.CAMPFIRE_POT.get(), id, CampfirePotBlockEntity.SLOTS);
        this.pot = pot;

        for (int i = 0; i < POT_SLOTS.length; i++) {
            this.addSlot(new Slot(pot, i, POT_SLOTS[i][0], POT_SLOTS[i][1]) {
                @Override
                public int getMaxStackSize() {
                    return 1;
                }
            });
        }

        this.addPlayerSlots(inventory);
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu when the pot container reports the player no longer valid.
        return this.pot.stillValid(player);
    }
}
