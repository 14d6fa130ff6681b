/*
 * A blueberry bush with one block per growth stage, from sapling at 1 to full at 5, each block
 * fixed to its own stage. Random ticks advance the bush one stage at a time when there is enough
 * light. A main-hand use on a ripe or full bush drops berries and sets it back to an earlier
 * stage. The pick-block item is the sapling item at every stage.
 */
package com.altetro.redforestreborn.block;

import com.altetro.redforestreborn.CampingAndRamping;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlueberryBushBlock extends FlowerBlock {
    public static final int SAPLING = 1;
    public static final int RIPE = 4;
    public static final int FULL = 5;

    public static final float GROWTH_CHANCE = 0.66f;
    public static final int MIN_LIGHT = 2;
    public static final float RIPE_EXTRA_CHANCE = 0.5f;
    public static final float FULL_EXTRA_CHANCE = 0.3f;
    public static final int FLAMMABILITY = 100;
    public static final int FIRE_SPREAD = 60;

    /**
     * Fixed per block instance, so changing stage means placing a different block, which
     * randomTick and harvest both do.
     */
    private final int stage;

    public BlueberryBushBlock(BlockBehaviour.Properties properties, int stage) {
        super(MobEffects.SATURATION, 0, properties);
        this.stage = stage;
    }

    /**
     * Maps a stage number to its registered block; any number other than 1 to 4 falls to the full
     * block, so stage 4 plus one gives stage 5.
     */
    private static Block stage(int stage) {
        return switch (stage) {
            case SAPLING -> CampingAndRamping.BLUEBERRY_BUSH_BL.get();
            case 2 -> CampingAndRamping.BLUEBERRY_BUSH_2.get();
            case 3 -> CampingAndRamping.BLUEBERRYBUSH_3.get();
            case RIPE -> CampingAndRamping.BLUEBERRY_4.get();
            default -> CampingAndRamping.BLUEBERRY_5.get();
        };
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        // Full bushes stop receiving random ticks, so the growth step only runs below stage 5.
        return stage < FULL;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Light is read at the block above; with level 2 or more there, each random tick has a 66
        // percent chance to place the next stage's block.
        if (level.getMaxLocalRawBrightness(pos.above()) >= MIN_LIGHT && random.nextFloat() < GROWTH_CHANCE) {
            level.setBlock(pos, stage(stage + 1).defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private void harvest(ServerLevel level, BlockPos pos) {
        // A full bush gives 2 berries plus one more at 30 percent and falls back to stage 2; a
        // ripe bush gives 1 plus one more at 50 percent and falls back to the sapling.
        int berries = stage == FULL ? 2 : 1;
        float extra = stage == FULL ? FULL_EXTRA_CHANCE : RIPE_EXTRA_CHANCE;
        if (level.getRandom().nextFloat() < extra) {
            berries++;
        }
        level.setBlock(pos, stage(stage == FULL ? 2 : SAPLING).defaultBlockState(), Block.UPDATE_ALL);
        Block.popResource(level, pos, new ItemStack(CampingAndRamping.BLUEBERRIES.get(), berries));
    }

    private boolean handle(Level level, BlockPos pos, InteractionHand hand) {
        // Off-hand uses and unripe stages return false, so useItemOn answers TRY_WITH_EMPTY_HAND;
        // on the client the method still returns true without harvesting, since the drop happens
        // only on the server.
        if (hand != InteractionHand.MAIN_HAND || stage < RIPE) {
            return false;
        }
        if (level instanceof ServerLevel server) {
            harvest(server, pos);
        }
        return true;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return handle(level, pos, hand) ? InteractionResult.SUCCESS : InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Every stage, ripe or not, picks as the sapling item.
        return new ItemStack(CampingAndRamping.BLUEBERRY_BUSH_BL_ITEM.get());
    }

    /**
     * Same value for every state, position and face.
     */
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return FLAMMABILITY;
    }

    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return FIRE_SPREAD;
    }
}
