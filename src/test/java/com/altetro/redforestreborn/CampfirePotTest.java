/*
 * Follows the campfire pot on the Fabric test world: the item placing a pot above a campfire,
 * ingredients shift-clicked into its menu, 120 ticks of cooking, three bowls of stew, and a water
 * bucket that resets it to the plain pot. Other tests check that the pot breaks when the fire
 * beneath it goes and that its sides, bowls and buckets act by stage block. They also check that
 * the cooking count survives a save and load, and how CampingStewItem.cook turns ingredients into
 * effects and lore. The BeforeEach hook places a campfire at FIRE before every test.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import com.altetro.redforestreborn.block.CampfirePotBlockEntity;
import com.altetro.redforestreborn.inventory.CampfirePotMenu;
import com.altetro.redforestreborn.item.CampingStewItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The pot on a campfire, from placing it to the stew and the refill. */
class CampfirePotTest extends FabricTest {
    private static final BlockPos FIRE = new BlockPos(1, 64, 1);
    /**
     * The pot item places the pot directly above the clicked campfire, so every test reads the pot
     * here.
     */
    private static final BlockPos POT = FIRE.above();

    @BeforeEach
    void campfire() {
        level.setBlock(FIRE, Blocks.CAMPFIRE.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * The cast holds only once a pot stage block stands at POT.
     */
    private CampfirePotBlockEntity pot() {
        return (CampfirePotBlockEntity) level.getBlockEntity(POT);
    }

    @Test
    void cooksThreeStewsAndIsRefilled() {
        // The block under the campfire is not a campfire, so the item passes and the fire is left
        // alone.
        assertEquals(InteractionResult.PASS, Game.use(player, InteractionHand.MAIN_HAND, new ItemStack(CAMPFIRE_POT_I.get()), FIRE.below()));
        assertTrue(level.getBlockState(FIRE).is(Blocks.CAMPFIRE));
        ItemStack pots = new ItemStack(CAMPFIRE_POT_I.get(), 2);
        // With two pots in survival mode, placing one uses it up and leaves the other.
        Game.use(player, InteractionHand.MAIN_HAND, pots, FIRE);
        assertEquals(1, pots.getCount());
        assertTrue(level.getBlockState(POT).is(CAMPFIRE_POT_BLOCK.get()));
        assertTrue(level.getBlockState(POT).getCloneItemStack(level, POT, false).is(CAMPFIRE_POT_I.get()));

        // An empty hand on the plain pot opens its menu.
        Game.use(player, InteractionHand.MAIN_HAND, ItemStack.EMPTY, POT);
        CampfirePotMenu menu = assertInstanceOf(CampfirePotMenu.class, player.containerMenu);
        player.getInventory().setItem(0, new ItemStack(Items.STICK));
        player.getInventory().setItem(1, new ItemStack(Game.item("blaze_powder")));
        player.getInventory().setItem(2, new ItemStack(Game.item("sugar"), 5));
        // Menu slots 0 to 2 are the pot, 3 to 29 the main rows and 30 to 38 the hotbar, so 30 to
        // 32 are inventory slots 0 to 2. Only one of the five sugar moves in, leaving four.
        for (int slot = 30; slot < 33; slot++) {
            assertFalse(menu.quickMoveStack(player, slot).isEmpty());
        }
        assertEquals(4, player.getInventory().getItem(2).getCount());
        // Shift-clicking pot slot 0 fills the inventory from the last slot backward, so the stick
        // lands in hotbar slot 8, which is menu index 38. The next call moves it back, and all
        // three pot slots are full again.
        assertFalse(menu.quickMoveStack(player, 0).isEmpty());
        assertEquals(1, player.getInventory().countItem(Items.STICK));
        menu.quickMoveStack(player, 38);
        // Cooking starts on the first tick with the pot full. It is still cooking after 119 ticks
        // in total and finishes on the 120th.
        game.tick(1);
        assertTrue(level.getBlockState(POT).is(CAMPFIRE_COOKING.get()));
        game.tick(118);
        assertTrue(level.getBlockState(POT).is(CAMPFIRE_COOKING.get()));
        game.tick(1);
        assertTrue(level.getBlockState(POT).is(CAMPFIRECOOKED_1.get()));

        ItemStack bowls = new ItemStack(Items.BOWL, 3);
        // Each bowl takes one stew, moving the pot from stage 1 to 2 to 3 and then to the emptied
        // CAMPFIRECOOKED; the three stews go into the inventory.
        for (Block stage : List.of(CAMPFIRECOOKED_2.get(), CAMPFIRECOOKED_3.get(), CAMPFIRECOOKED.get())) {
            Game.use(player, InteractionHand.MAIN_HAND, bowls, POT);
            assertTrue(level.getBlockState(POT).is(stage));
        }
        assertTrue(bowls.isEmpty());
        assertEquals(3, player.getInventory().countItem(CAMPING_STEW.get()));
        ItemStack bucket = new ItemStack(Items.WATER_BUCKET);
        // The water bucket resets the emptied pot to the plain block, leaves an empty bucket in
        // the hand and clears the block entity's slots.
        Game.use(player, InteractionHand.MAIN_HAND, bucket, POT);
        assertTrue(level.getBlockState(POT).is(CAMPFIRE_POT_BLOCK.get()));
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        assertTrue(pot().isEmpty());
    }

    @Test
    void breaksWithItsCampfireAndDropsThePot() {
        // Removing the campfire breaks the pot above it even while serving, and the only drop is
        // the pot item.
        level.setBlock(POT, CAMPFIRECOOKED_2.get().defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(FIRE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(level.getBlockState(POT).isAir());
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(POT).inflate(1));
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(CAMPFIRE_POT_I.get()));
    }

    @Test
    void actsOnlyInItsStagesAndKeepsItsContents() {
        level.setBlock(POT, CAMPFIRE_POT_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
        // With two of the three slots filled, five ticks start no cooking, and slot 0 then reads
        // one stick. The bottom face exposes all three slots.
        pot().setItem(0, new ItemStack(Items.STICK, 3));
        pot().setItem(1, new ItemStack(Items.STICK));
        game.tick(5);
        assertTrue(level.getBlockState(POT).is(CAMPFIRE_POT_BLOCK.get()));
        assertEquals(1, pot().getItem(0).getCount());
        assertEquals(3, pot().getSlotsForFace(Direction.DOWN).length);
        ItemStack bucket = new ItemStack(Items.WATER_BUCKET);
        // On the plain pot a water bucket is not used; it opens the menu instead.
        Game.use(player, InteractionHand.MAIN_HAND, bucket, POT);
        assertTrue(bucket.is(Items.WATER_BUCKET) && level.getBlockState(POT).is(CAMPFIRE_POT_BLOCK.get()));
        assertInstanceOf(CampfirePotMenu.class, player.containerMenu);
        player.closeContainer();
        pot().setItem(2, new ItemStack(Items.STICK));
        // With the third slot filled, 51 ticks give the cooking stage and a saved "Cooking" count
        // of 51, one per tick.
        game.tick(51);
        assertTrue(level.getBlockState(POT).is(CAMPFIRE_COOKING.get()));
        // While cooking, the top face takes nothing, and a bowl is neither used nor opens the
        // menu.
        assertEquals(0, pot().getSlotsForFace(Direction.UP).length);
        assertFalse(pot().canPlaceItemThroughFace(0, new ItemStack(Items.STICK), Direction.UP));
        ItemStack bowl = new ItemStack(Items.BOWL);
        Game.use(player, InteractionHand.MAIN_HAND, bowl, POT);
        assertEquals(1, bowl.getCount());
        assertNull(player.containerMenu);

        // Saving, loading into a new block entity and saving again must give identical JSON, so
        // every saved field is read back.
        ValueOutput saved = new ValueOutput();
        pot().saveWithoutMetadata(saved);
        CampfirePotBlockEntity loaded = new CampfirePotBlockEntity(POT, CAMPFIRE_COOKING.get().defaultBlockState());
        loaded.loadWithComponents(saved.toInput());
        ValueOutput again = new ValueOutput();
        loaded.saveWithoutMetadata(again);
        assertEquals(saved.json(), again.json());
        assertEquals(51, saved.json().get("Cooking").getAsInt());
        assertTrue(loaded.getItem(2).is(Items.STICK));

        // In creative mode a bowl still moves stage 1 to stage 2 but is not used up.
        level.setBlock(POT, CAMPFIRECOOKED_1.get().defaultBlockState(), Block.UPDATE_ALL);
        player.getAbilities().instabuild = true;
        Game.use(player, InteractionHand.MAIN_HAND, bowl, POT);
        assertEquals(1, bowl.getCount());
        assertTrue(level.getBlockState(POT).is(CAMPFIRECOOKED_2.get()));
    }

    @Test
    void stewGivesEachGroupAtItsCountAndListsTheIngredientsLastFirst() {
        // The two sugars count as one group: Speed comes out at amplifier 1, while Poison stays at
        // 0 and Regeneration lasts 200 ticks. The lore lists the ingredients in reverse order, and
        // eating the stew leaves a bowl.
        ItemStack sugar = new ItemStack(Game.item("sugar"));
        ItemStack stew = CampingStewItem.cook(List.of(sugar, new ItemStack(Items.STICK), sugar, new ItemStack(Game.item("golden_apple"))));
        assertEquals(List.of("Golden Apple", "Sugar", "Stick", "Sugar"),
                stew.get(DataComponents.LORE).lines().stream().map(line -> line.getString()).toList());
        ItemStack left = stew.finishUsingItem(level, player);
        assertTrue(left.is(Items.BOWL));
        assertEquals(1, player.getEffect(MobEffects.SPEED).getAmplifier());
        assertEquals(0, player.getEffect(MobEffects.POISON).getAmplifier());
        assertEquals(200, player.getEffect(MobEffects.REGENERATION).getDuration());
        assertFalse(player.hasEffect(MobEffects.STRENGTH));
    }
}
