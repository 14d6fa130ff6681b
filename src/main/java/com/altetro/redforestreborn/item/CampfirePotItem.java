package com.altetro.redforestreborn.item;

import com.altetro.redforestreborn.CampingAndRamping;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Sets an empty pot on top of a campfire; used on anything else it does nothing. */
public class CampfirePotItem extends Item {

    public CampfirePotItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.getBlockState(pos).is(Blocks.CAMPFIRE)) {
            return InteractionResult.PASS;
        }
        // The client reports success too, so both sides agree; only the server places the pot.
        if (!level.isClientSide()) {
            level.setBlock(pos.above(), CampingAndRamping.CAMPFIRE_POT_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
            // Creative players keep the pot item.
            if (!context.getPlayer().getAbilities().instabuild) {
                context.getItemInHand().shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
