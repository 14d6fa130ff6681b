/*
 * Exercises the five blueberry bush stages, listed in STAGES order: planting from the item, growth
 * on random ticks, the light threshold, and what picking yields and leaves behind. pick uses an
 * empty hand on the bush, then discards the dropped item entities nearby so that each call counts
 * only its own drops. It returns the number of blueberries among them.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Blueberry bushes grow on random ticks and are picked when ripe. */
class BlueberryBushTest extends FabricTest {
    private static final BlockPos BUSH = new BlockPos(2, 64, 2);
    /**
     * The list index is the stage number used below, from freshly planted (0) to full (4).
     */
    private static final List<Supplier<Block>> STAGES = List.of(BLUEBERRY_BUSH_BL, BLUEBERRY_BUSH_2, BLUEBERRYBUSH_3, BLUEBERRY_4, BLUEBERRY_5);

    private int pick(InteractionHand hand) {
        Game.use(player, hand, ItemStack.EMPTY, BUSH);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(BUSH).inflate(1));
        drops.forEach(ItemEntity::discard);
        return drops.stream().mapToInt(item -> item.getItem().is(BLUEBERRIES.get()) ? item.getItem().getCount() : 0).sum();
    }

    @Test
    void growsFromItsItemAndIsPickedWhenFull() {
        // Using the bush item on the block below BUSH places the first stage at BUSH.
        assertEquals(InteractionResult.SUCCESS, Game.use(player, InteractionHand.MAIN_HAND, new ItemStack(BLUEBERRY_BUSH_BL_ITEM.get()), BUSH.below()));
        assertTrue(level.getBlockState(BUSH).is(BLUEBERRY_BUSH_BL.get()));
        // Random tick speed 4096 makes sixty ticks enough to pass all four growth steps.
        level.randomTickSpeed = 4096;
        game.tick(60);
        assertTrue(level.getBlockState(BUSH).is(BLUEBERRY_5.get()));
        int berries = pick(InteractionHand.MAIN_HAND);
        // A full bush yields two or three berries and falls back to the second stage, not the
        // first.
        assertTrue(berries == 2 || berries == 3, "berries " + berries);
        assertTrue(level.getBlockState(BUSH).is(BLUEBERRY_BUSH_2.get()));
        // The pick-block stack of a bush is the planting item.
        assertTrue(level.getBlockState(BUSH).getCloneItemStack(level, BUSH, false).is(BLUEBERRY_BUSH_BL_ITEM.get()));
    }

    @Test
    void growsOnlyWithLightAndUpToTheFullStage() {
        level.randomTickSpeed = 4096;
        level.setBlock(BUSH, BLUEBERRY_BUSH_BL.get().defaultBlockState(), Block.UPDATE_ALL);
        // At light 1 nothing grows in sixty fast ticks, while light 2 allows growth, so the
        // threshold lies between the two.
        level.setLightLevel(1);
        game.tick(60);
        assertTrue(level.getBlockState(BUSH).is(BLUEBERRY_BUSH_BL.get()));
        level.setLightLevel(2);
        level.setBlock(BUSH, BLUEBERRY_BUSH_BL.get().defaultBlockState(), Block.UPDATE_ALL);
        int grown = 0;
        // Calls randomTick directly a thousand times on a fresh first stage, resetting after each
        // call, to measure the chance of growing one stage. The bounds accept a rate between 60
        // and 72 percent.
        for (int roll = 0; roll < 1000; roll++) {
            level.getBlockState(BUSH).randomTick(level, BUSH, level.getRandom());
            grown += level.getBlockState(BUSH).is(BLUEBERRY_BUSH_2.get()) ? 1 : 0;
            level.setBlock(BUSH, BLUEBERRY_BUSH_BL.get().defaultBlockState(), Block.UPDATE_ALL);
        }
        assertTrue(grown > 600 && grown < 720, "grown " + grown);
        for (int stage = 0; stage < 5; stage++) {
            // Only the full stage stops random ticking.
            assertEquals(stage < 4, STAGES.get(stage).get().defaultBlockState().isRandomlyTicking());
        }
    }

    @Test
    void yieldsByStageAndHand() {
        // For each stage the off hand picks nothing. Over sixty main-hand picks, each from a fresh
        // bush, stages 0 to 2 yield nothing, stage 3 yields one or two and stage 4 two or three.
        // Afterward stages 0 to 2 stay as they are, stage 3 drops to stage 0 and stage 4 to stage
        // 1.
        for (int stage = 0; stage < 5; stage++) {
            level.setBlock(BUSH, STAGES.get(stage).get().defaultBlockState(), Block.UPDATE_ALL);
            assertEquals(0, pick(InteractionHand.OFF_HAND));
            Set<Integer> yields = new TreeSet<>();
            for (int pick = 0; pick < 60; pick++) {
                level.setBlock(BUSH, STAGES.get(stage).get().defaultBlockState(), Block.UPDATE_ALL);
                yields.add(pick(InteractionHand.MAIN_HAND));
            }
            assertEquals(stage < 3 ? Set.of(0) : stage == 3 ? Set.of(1, 2) : Set.of(2, 3), yields);
            assertTrue(level.getBlockState(BUSH).is(STAGES.get(stage < 3 ? stage : stage == 3 ? 0 : 1).get()));
        }
    }
}
