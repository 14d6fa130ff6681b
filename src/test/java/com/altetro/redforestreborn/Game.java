/*
 * Builds a server world for the tests and gives them ways to act in it. The constructor creates a
 * MinecraftServer on the given folder and lays 256 grass blocks from -8 to 7 on both x and z, so
 * anything spawned on the floor stands at y 64. join places a named player, tick drives the
 * server, and use puts a stack in a hand and clicks it on a block. assertRegistered is the
 * registration check shared by the loader tests.
 */
package com.altetro.redforestreborn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altetro.redforestreborn.block.CampfirePotBlock;

import host.Launcher;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

/** A world on a folder, with grass at y 63 around the origin, and the game's ways to act in it. */
final class Game {
    /**
     * Each Game owns its own server; OwlTest builds a second Game on the same folder to read back
     * what the first one saved.
     */
    final MinecraftServer server;

    Game(Path folder) {
        server = new MinecraftServer(folder);
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) {
                server.overworld().setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }

    ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        // Centres the player on block (0,64,0), one block above the grass at y 63.
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /**
     * Each step is one server tick, so tick(0) does nothing.
     */
    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            server.tickServer();
        }
    }

    /** The player uses the stack, held in the hand, on the top face of the block. */
    static InteractionResult use(ServerPlayer player, InteractionHand hand, ItemStack stack, BlockPos pos) {
        // The stack goes into the hand before useItemOn, so the held item and the used stack are
        // the same object.
        player.setItemInHand(hand, stack);
        return player.gameMode.useItemOn(player, player.level(), stack, hand, new BlockHitResult(pos, Direction.UP));
    }

    /** What both loaders must register under the mod's namespace. */
    static void assertRegistered() {
        // assertEquals compares maps by content only, so the insertion order here does not matter.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            for (Identifier id : registry.keySet()) {
                if (id.namespace().equals(RedforestRebornMod.MOD_ID)) {
                    // Counts one for each id in the mod's namespace, keyed by the registry's path,
                    // such as "block" or "item".
                    counts.merge(registry.key().location().path(), 1, Integer::sum);
                }
            }
        }
        // A registry missing from this map or an extra registry with mod ids fails the test, as
        // does a wrong count; the counts add up to 42 entries.
        assertEquals(Map.of("mob_effect", 1, "block", 11, "entity_type", 4, "item", 22, "block_entity_type", 1, "menu", 2,
                "creative_mode_tab", 1), counts);
        // Every pot stage's block must be accepted by the pot's block entity type, while a
        // blueberry block must not be.
        for (CampfirePotBlock.Stage stage : CampfirePotBlock.Stage.values()) {
            assertTrue(CampingAndRamping.CAMPFIRE_POT_ENTITY.get().isValid(stage.block().defaultBlockState()));
        }
        assertFalse(CampingAndRamping.CAMPFIRE_POT_ENTITY.get().isValid(CampingAndRamping.BLUEBERRY_5.get().defaultBlockState()));
        for (EntityType<?> type : List.of(CampingAndRamping.OWL.get(), CampingAndRamping.OWL_FLYING.get(), CampingAndRamping.SLEEPING_BAG.get(), CampingAndRamping.FAKE_CHAIR.get())) {
            assertTrue(DefaultAttributes.hasSupplier(type));
        }
        // The whole spawn egg tab, as Launcher.tabContents collects it, must be exactly this one
        // egg.
        assertEquals(List.of(CampingAndRamping.OWL_SPAWN_EGG.get()), Launcher.tabContents(CreativeModeTabs.SPAWN_EGGS));
    }

    /**
     * A bare path such as "bone" parses in the minecraft namespace.
     */
    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.tryParse(id));
    }
}
