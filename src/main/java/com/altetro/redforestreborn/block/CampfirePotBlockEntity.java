/*
 * Holds the pot's six item slots and a cooking counter, driven by CampfirePotBlock through
 * package-private calls. Slots 0 to 2 are the ingredients exposed as the container and menu; slots
 * 3 to 5 receive single copies when cooking finishes and are left alone by serving, so each of the
 * three servings reads the same ingredients. Every stage change goes through moveTo, which swaps
 * the block and copies the items, but not the counter, into the new block entity. Filling an empty
 * pot schedules the block tick that starts cooking.
 */
package com.altetro.redforestreborn.block;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.inventory.CampfirePotMenu;
import com.altetro.redforestreborn.item.CampingStewItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The pot's contents: three ingredient slots, three slots holding the cooked
 * ingredients, and the cooking counter.  Stage changes replace the block and carry
 * the contents over to the new block entity.
 */
public class CampfirePotBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {

    public static final int SLOTS = 3;

    /** Ticks in the cooking block before the stew is ready. */
    public static final int COOK_TICKS = 120;

    /**
     * Hopper faces see only the ingredient slots, never the cooked ones.
     */
    private static final int[] ALL_SLOTS = {0, 1, 2};
    private static final int[] NO_SLOTS = new int[0];
    private static final String COOKING_KEY = "Cooking";

    /**
     * Twice SLOTS: indices 0 to 2 hold ingredients, 3 to 5 the cooked copies.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOTS * 2, ItemStack.EMPTY);
    /**
     * Ticks spent cooking in this block entity; it is saved, but moveTo does not carry it over, so
     * a new cooking pot starts from 0.
     */
    private int cooking;

    public CampfirePotBlockEntity(BlockPos pos, BlockState state) {
        super(CampingAndRamping.CAMPFIRE_POT_ENTITY.get(), pos, state);
    }

    private CampfirePotBlock.Stage stage() {
        // Falls back to EMPTY when the block here is not a pot.
        return getBlockState().getBlock() instanceof CampfirePotBlock pot
                ? pot.stage() : CampfirePotBlock.Stage.EMPTY;
    }

    /** Whether every ingredient slot holds something. */
    public boolean isFull() {
        for (int slot = 0; slot < SLOTS; slot++) {
            if (this.items.get(slot).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Called each tick while the pot is cooking. */
    void cookTick() {
        // Each tick that does not finish still calls setChanged so the counter is saved; on the
        // 120th tick, 120 % 120 is 0 and the cooked copies are made.
        this.cooking++;
        if (this.cooking % COOK_TICKS != 0) {
            setChanged();
            return;
        }
        // cooked: the ingredients now wait in the matching cooked slots
        for (int slot = 0; slot < SLOTS; slot++) {
            // copyWithCount(1) keeps one of each ingredient in the cooked slots even though
            // serving later shrinks the ingredient slots.
            this.items.set(SLOTS + slot, this.items.get(slot).copyWithCount(1));
        }
        moveTo(CampfirePotBlock.Stage.COOKED_1, true);
    }

    /** Ladles a stew into the offered bowl, then moves the pot to its next stage. */
    void serve(Player player, ItemStack bowl) {
        List<ItemStack> ingredients = new ArrayList<>();
        // Reads the cooked slots 3 to 5, skipping empty ones.
        for (int slot = SLOTS; slot < SLOTS * 2; slot++) {
            if (!this.items.get(slot).isEmpty()) {
                ingredients.add(this.items.get(slot));
            }
        }
        ItemStack stew = CampingStewItem.cook(ingredients);
        // Creative players keep their bowl.
        if (!player.getAbilities().instabuild) {
            bowl.shrink(1);
        }
        CampingAndRamping.give(player, stew);
        // Shrinks only the ingredient slots, which setItem caps at one item each, so they empty on
        // the first serving while the cooked slots carry on to COOKED_2 and COOKED_3.
        consumeIngredients();
        // stage() is read before the swap, so COOKED_2 moves to COOKED_3 with the items kept.
        moveTo(this.stage().next(), true);
    }

    /** Empties the bucket into the pot, then moves it to the empty stage with nothing kept. */
    void refill(Player player, ItemStack bucket) {
        // An identity comparison finds which hand holds the offered stack; anything else is taken
        // as the off hand.
        InteractionHand hand = player.getMainHandItem() == bucket
                ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        // The held stack is replaced by what createFilledResult returns for swapping the water
        // bucket for an empty bucket.
        player.setItemInHand(hand, ItemUtils.createFilledResult(bucket, player, new ItemStack(Items.BUCKET)));
        consumeIngredients();
        // keep is false, so all six slots, cooked copies included, start empty in the new pot.
        moveTo(CampfirePotBlock.Stage.EMPTY, false);
    }

    private void consumeIngredients() {
        for (int slot = 0; slot < SLOTS; slot++) {
            this.items.get(slot).shrink(1);
        }
    }

    /**
     * Replaces this pot with the block of another stage; when {@code keep} is set the
     * stored items are copied into the new block entity.
     */
    void moveTo(CampfirePotBlock.Stage stage, boolean keep) {
        // Does nothing before the entity is placed in a level.
        if (this.level == null) {
            return;
        }
        // With keep false the copies are all EMPTY, giving the new pot six empty slots.
        List<ItemStack> kept = new ArrayList<>();
        for (ItemStack stack : this.items) {
            kept.add(keep ? stack.copy() : ItemStack.EMPTY);
        }
        // Clearing the old list before setBlock leaves the contents only in the copies meant for
        // the new entity.
        this.items.clear();
        BlockPos pos = this.worldPosition;
        this.level.setBlock(pos, stage.block().defaultBlockState(), Block.UPDATE_ALL);
        // If no pot entity stands here after the swap, the copies are discarded.
        if (this.level.getBlockEntity(pos) instanceof CampfirePotBlockEntity next) {
            for (int slot = 0; slot < kept.size(); slot++) {
                next.items.set(slot, kept.get(slot));
            }
            next.setChanged();
        }
    }

    /**
     * Once an empty pot is full, schedules a block tick that starts the cooking.
     */
    private void onContentsChanged() {
        setChanged();
        // The tick is scheduled only on the server, for an empty pot that is now full.
        if (this.level != null && !this.level.isClientSide()
                && stage() == CampfirePotBlock.Stage.EMPTY && isFull()) {
            this.level.scheduleTick(this.worldPosition, getBlockState().getBlock(), 1);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // All six slots are saved, so the cooked copies survive a reload.
        ContainerHelper.saveAllItems(output, this.items);
        output.putInt(COOKING_KEY, this.cooking);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Cleared first, so slots absent from the saved data load as empty.
        this.items.clear();
        ContainerHelper.loadAllItems(input, this.items);
        this.cooking = input.getIntOr(COOKING_KEY, 0);
    }

    /* MenuProvider */

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.redforest_reborn.campfire_pot");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new CampfirePotMenu(id, inventory, this);
    }

    /* Container */

    @Override
    public int getContainerSize() {
        // Only the three ingredient slots are visible as a container; slots 3 to 5 are reached
        // only from inside this class.
        return SLOTS;
    }

    @Override
    public int getMaxStackSize() {
        // One item per slot; setItem enforces it on stacks placed directly.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        for (int slot = 0; slot < SLOTS; slot++) {
            if (!this.items.get(slot).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(this.items, slot, amount);
        if (!removed.isEmpty()) {
            onContentsChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Unlike removeItem, this skips onContentsChanged, so no cooking tick is scheduled.
        return ContainerHelper.takeItem(this.items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // The stack is stored first and then trimmed in place, so a stack of 5 placed here stays
        // in the slot as the same object holding 1.
        this.items.set(slot, stack);
        if (stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        onContentsChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // Clears only the ingredient slots; the cooked copies in 3 to 5 stay.
        for (int slot = 0; slot < SLOTS; slot++) {
            this.items.set(slot, ItemStack.EMPTY);
        }
        setChanged();
    }

    /** Hoppers reach the ingredient slots from any face, but only while the pot is empty. */
    @Override
    public int[] getSlotsForFace(Direction side) {
        // Outside the empty stage no slot is offered, so hoppers can neither feed nor drain a
        // cooking or cooked pot.
        return stage() == CampfirePotBlock.Stage.EMPTY ? ALL_SLOTS : NO_SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
        return stage() == CampfirePotBlock.Stage.EMPTY;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return stage() == CampfirePotBlock.Stage.EMPTY;
    }
}
