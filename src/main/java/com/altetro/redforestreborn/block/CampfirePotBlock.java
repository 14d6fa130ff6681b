/*
 * A campfire cooking pot whose cycle stages are separate blocks, each fixed by the Stage given at
 * construction. Used without an item, an empty pot opens its ingredient menu; once its block
 * entity is full, a scheduled tick moves it to cooking, where a server ticker counts toward the
 * cooked stages. A bowl serves from the cooked stages, and a water bucket turns a used pot back
 * into an empty one. The pot breaks with drops whenever a neighbor change finds no campfire below
 * it.
 */
package com.altetro.redforestreborn.block;

import com.altetro.redforestreborn.CampingAndRamping;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A cooking pot standing on a campfire, one block per stage of its cycle.  It breaks
 * when the campfire below it is gone.
 */
public class CampfirePotBlock extends BaseEntityBlock {

    /**
     * Reaches 3 pixels below the block's floor, down into the campfire it stands on, and spans the
     * full width and height.
     */
    private static final VoxelShape SHAPE = Block.box(0, -3, 0, 16, 16, 16);

    /**
     * The stage is written as the enum constant's name; reading an unknown name makes
     * Stage.valueOf throw IllegalArgumentException.
     */
    private static final MapCodec<CampfirePotBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            Codec.STRING.xmap(Stage::valueOf, Stage::name).fieldOf("stage").forGetter(CampfirePotBlock::stage)
    ).apply(instance, CampfirePotBlock::new));

    private final Stage stage;

    public CampfirePotBlock(BlockBehaviour.Properties properties, Stage stage) {
        super(properties);
        this.stage = stage;
    }

    public Stage stage() {
        return this.stage;
    }

    @Override
    protected MapCodec<CampfirePotBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CampfirePotBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only a server-side cooking pot gets a ticker; every other stage, and every client, gets
        // null and so no per-tick work. createTickerHelper also yields null when the entity type
        // does not match the pot's.
        return !level.isClientSide() && this.stage == Stage.COOKING
                ? createTickerHelper(type, CampingAndRamping.CAMPFIRE_POT_ENTITY.get(),
                        (tickLevel, pos, tickState, pot) -> pot.cookTick())
                : null;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Runs from the one-tick schedule the block entity sets when an empty pot fills; fullness
        // is checked again because the slots may have changed in between, and the items are kept
        // for cooking.
        if (this.stage == Stage.EMPTY
                && level.getBlockEntity(pos) instanceof CampfirePotBlockEntity pot && pot.isFull()) {
            pot.moveTo(Stage.COOKING, true);
        }
    }

    private static boolean onCampfire(Level level, BlockPos pos) {
        return level.getBlockState(pos.below()).is(Blocks.CAMPFIRE);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, Orientation orientation, boolean moving) {
        // Any neighbor update, not only one from below, re-checks the block beneath; without a
        // campfire the pot is destroyed with drops.
        if (!onCampfire(level, pos)) {
            level.destroyBlock(pos, true);
        }
    }

    private boolean handle(ItemStack stack, Level level, BlockPos pos, Player player) {
        // Serving needs a bowl and a stage with servings left, which only the three cooked stages
        // have; refilling needs a water bucket on a used pot. Both return true on the client as
        // well, but the block entity acts only on the server.
        boolean serves = this.stage.servings() > 0 && stack.is(Items.BOWL);
        boolean refills = this.stage == Stage.USED && stack.is(Items.WATER_BUCKET);
        if (!serves && !refills) {
            return false;
        }
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof CampfirePotBlockEntity pot) {
            if (serves) {
                pot.serve(player, stack);
            } else {
                pot.refill(player, stack);
            }
        }
        return true;
    }

    private boolean open(Level level, BlockPos pos, Player player) {
        // Only the empty stage opens the ingredient menu; other stages return PASS from
        // useWithoutItem.
        if (this.stage != Stage.EMPTY) {
            return false;
        }
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof CampfirePotBlockEntity pot) {
            player.openMenu(pot);
        }
        return true;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return handle(stack, level, pos, player)
                ? InteractionResult.SUCCESS : InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return open(level, pos, player) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // All stages pick as the same pot item.
        return new ItemStack(CampingAndRamping.CAMPFIRE_POT_I.get());
    }

    /**
     * The pot's whole cycle: fill, cook, serve three times, refill with water.
     */
    public enum Stage {
        /**
         * The number is the servings left in that stage: 3 at COOKED_1 down to 1 at COOKED_3, so a
         * cooked pot serves three bowls before reaching USED; the other stages serve none.
         */
        EMPTY(0),
        COOKING(0),
        COOKED_1(3),
        COOKED_2(2),
        COOKED_3(1),
        USED(0);

        private final int servings;

        Stage(int servings) {
            this.servings = servings;
        }

        public int servings() {
            return this.servings;
        }

        public Block block() {
            return switch (this) {
                case EMPTY -> CampingAndRamping.CAMPFIRE_POT_BLOCK.get();
                case COOKING -> CampingAndRamping.CAMPFIRE_COOKING.get();
                case COOKED_1 -> CampingAndRamping.CAMPFIRECOOKED_1.get();
                case COOKED_2 -> CampingAndRamping.CAMPFIRECOOKED_2.get();
                case COOKED_3 -> CampingAndRamping.CAMPFIRECOOKED_3.get();
                case USED -> CampingAndRamping.CAMPFIRECOOKED.get();
            };
        }

        /**
         * Advances one step and wraps from USED to EMPTY; serving calls it after each bowl, so
         * COOKED_3 then gives USED.
         */
        public Stage next() {
            return switch (this) {
                case EMPTY -> COOKING;
                case COOKING -> COOKED_1;
                case COOKED_1 -> COOKED_2;
                case COOKED_2 -> COOKED_3;
                case COOKED_3 -> USED;
                case USED -> EMPTY;
            };
        }
    }
}
