// Stand-in (see README).
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        // Saves every slot in order, empties included; Minecraft stores only non-empty stacks,
        // each tagged with its slot index.
        output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), items);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(saved -> {
            for (int slot = 0; slot < saved.size() && slot < items.size(); slot++) {
                items.set(slot, saved.get(slot));
            }
        });
    }
}
