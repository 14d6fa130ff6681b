/*
 * Drives owls in a world taken from the base class's game, level and player fields. An owl placed
 * high in the air turns into a flying owl that keeps its name and later lands again. A fed owl
 * leaves, survives a save and a reload, and comes back with a gift. The last test covers
 * CampingData's send and return rolls, which interactions feed a flying owl, the flying owl's save
 * round trip and the owl's spawn rule on grass and stone.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import com.altetro.redforestreborn.entity.FlyingOwl;
import com.altetro.redforestreborn.entity.Owl;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Owls walk, fly and land, and carry messages and gifts. */
class OwlTest extends FabricTest {
    /**
     * Finds entities of one class in a box around (0,64,0), grown by 200 blocks on every side.
     */
    private static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(new BlockPos(0, 64, 0)).inflate(200));
    }

    @Test
    void owlTakesOffRestsAndLandsKeepingItsName() {
        // Widens the grass to 120 by 120 blocks, well beyond Game's 16 by 16 floor.
        for (int x = -60; x < 60; x++) {
            for (int z = -60; z < 60; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        Game.use(player, InteractionHand.MAIN_HAND, new ItemStack(OWL_SPAWN_EGG.get()), new BlockPos(3, 63, 3));
        Owl owl = all(level, Owl.class).get(0);
        owl.setCustomName(Component.literal("Hoot"));
        // Lifts the owl to y 70, 6 blocks above the grass, and within 8 ticks it is replaced by a
        // FlyingOwl while the walking owl is removed.
        owl.setPos(3.5, 70, 3.5);
        game.tick(8);
        FlyingOwl flying = all(level, FlyingOwl.class).get(0);
        assertEquals(List.of("Hoot", true), List.of(flying.getCustomName().getString(), owl.isRemoved()));
        // Waits up to 3000 ticks and stops as soon as any walking owl exists again.
        for (int tick = 0; tick < 3000 && all(level, Owl.class).isEmpty(); tick++) {
            game.tick(1);
        }
        Owl landed = all(level, Owl.class).get(0);
        // The landed owl keeps the name, has 15 health, and the flying owl is gone.
        assertEquals(List.of("Hoot", 15.0F, true), List.of(landed.getCustomName().getString(), landed.getHealth(), flying.isRemoved()));
    }

    @Test
    void fedOwlLeavesAndComesBackWithAGiftAfterAReload() {
        Owl owl = spawn(OWL.get(), level, 2.5, 64, 2.5, 0);
        owl.setCustomName(Component.literal("Hoot"));
        ItemStack rabbit = new ItemStack(Items.COOKED_RABBIT, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, rabbit);
        // Feeding cooked rabbit succeeds and uses one of the two.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(owl, InteractionHand.MAIN_HAND));
        assertEquals(1, rabbit.getCount());
        // After 100 ticks the player has the leaving message and no flying owl is left within
        // range.
        game.tick(100);
        assertEquals("Hoot flies off with your message", player.messages().get(0).getString());
        assertTrue(all(level, FlyingOwl.class).isEmpty());
        // Saving lets the second Game, built on the same folder, find the owl that is still away.
        game.server.saveEverything();

        // The returning owl reaches a player who joins the reloaded world as "Camper"; the test
        // waits up to 30000 ticks for that player's first message.
        Game reloaded = new Game(folder);
        ServerPlayer back = reloaded.join("Camper");
        for (int tick = 0; tick < 30000 && back.messages().isEmpty(); tick++) {
            reloaded.tick(1);
        }
        assertEquals("Hoot is flying back to you with a gift", back.messages().get(0).getString());
        FlyingOwl bringing = all(reloaded.server.overworld(), FlyingOwl.class).get(0);
        // The owl bringing the gift starts about 25 blocks from the player on x, give or take 1.
        assertEquals(25, Math.abs(bringing.getX() - back.getX()), 1);
        ItemEntity gift = all(reloaded.server.overworld(), ItemEntity.class).get(0);
        assertTrue(gift.getItem().is(OWL_ITEMS));
        // Gives the gift up to 400 ticks to come within 5 blocks of the player.
        for (int tick = 0; tick < 400 && gift.distanceTo(back) > 5; tick++) {
            reloaded.tick(1);
        }
        assertTrue(gift.distanceTo(back) <= 5);
    }

    @Test
    void sentOwlsReturnByTheirOddsAndOnlyForRabbits() {
        CampingData data = CampingData.get(game.server);
        // With no owl sent, a roll returns null.
        assertNull(data.returningOwl(player, level.getRandom()));
        // Sends GIFT_ODDS owls with an empty name; 3 ticks later one has come back, and an empty
        // name is shown as "Owl" in the message.
        for (int owl = 0; owl < CampingData.GIFT_ODDS; owl++) {
            data.sendOwl(player, "");
        }
        game.tick(3);
        assertEquals("Owl is flying back to you with a gift", player.messages().get(0).getString());
        data.sendOwl(player, "Hoot");
        // After one more send, a roll returns a name, here the empty one, not null.
        assertEquals("", data.returningOwl(player, level.getRandom()));
        // A second player sends one owl, and becomes index 1 of the player list because it joined
        // after the base player.
        CampingData.get(game.server).sendOwl(game.join("Once"), "Once");
        int returned = 0;
        for (int roll = 0; roll < 20000; roll++) {
            returned += data.returningOwl(game.server.getPlayerList().getPlayers().get(1), level.getRandom()) == null ? 0 : 1;
        }
        // Out of 20000 rolls exactly one returns that player's owl, so the single owl sent comes
        // back only once.
        assertEquals(1, returned);

        FlyingOwl flying = spawn(OWL_FLYING.get(), level, 2.5, 66, 2.5, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // A stick does nothing to a flying owl.
        assertEquals(InteractionResult.PASS, player.interactOn(flying, InteractionHand.MAIN_HAND));
        // The owl is discarded before the rabbit is offered, so feeding a removed owl also passes.
        flying.discard();
        // With instabuild on, feeding does not use up the rabbit, so the count stays 1 after the
        // feeding that succeeds.
        player.getAbilities().instabuild = true;
        ItemStack rabbit = new ItemStack(Items.COOKED_RABBIT);
        player.setItemInHand(InteractionHand.MAIN_HAND, rabbit);
        assertEquals(InteractionResult.PASS, player.interactOn(flying, InteractionHand.MAIN_HAND));
        FlyingOwl other = spawn(OWL_FLYING.get(), level, 2.5, 66, 2.5, 0);
        assertEquals(InteractionResult.SUCCESS, player.interactOn(other, InteractionHand.MAIN_HAND));
        assertEquals(1, rabbit.getCount());

        // Save, load into a new owl and save again: both JSON trees must be equal, and the saved
        // Fed flag is true.
        ValueOutput saved = new ValueOutput();
        other.saveWithoutId(saved);
        FlyingOwl loaded = new FlyingOwl(OWL_FLYING.get(), level);
        loaded.load(saved.toInput());
        ValueOutput again = new ValueOutput();
        loaded.saveWithoutId(again);
        assertEquals(saved.json(), again.json());
        assertTrue(saved.json().get("Fed").getAsBoolean());
        assertTrue(SpawnPlacements.checkSpawnRules(OWL.get(), level, EntitySpawnReason.NATURAL, new BlockPos(0, 64, 0), level.getRandom()));
        // With stone instead of grass under (0,64,0), the owl may no longer spawn there.
        level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertFalse(SpawnPlacements.checkSpawnRules(OWL.get(), level, EntitySpawnReason.NATURAL, new BlockPos(0, 64, 0), level.getRandom()));
    }
}
