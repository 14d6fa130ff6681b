/*
 * Loads the mod once through Launcher.neoforge with client events on, then gives each test a fresh
 * Game in a temporary folder. The tests run the shared registration check and also check the size
 * of the mod's own creative tab and the owl's spawn rule under light. They check time skipping for
 * a player who rides a sleeping bag, and the pot's item capability before and after cooking
 * starts. The last test follows the backpack key from a client tick to an open menu and the screen
 * built for that menu.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import com.altetro.redforestreborn.block.CampfirePotBlockEntity;
import com.altetro.redforestreborn.client.BackpackScreen;
import com.altetro.redforestreborn.client.CampingRenderer;
import com.altetro.redforestreborn.client.RedforestRebornModKeys;
import com.altetro.redforestreborn.entity.SleepingBag;
import com.altetro.redforestreborn.inventory.BackpackMenu;

import host.Launcher;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as NeoForge loads it, with its client, its pot capability and its backpack payload. */
class NeoForgeLoadingTest {
    /**
     * JUnit makes a new folder for each test, so no world reads another test's saves.
     */
    @TempDir
    Path folder;

    /**
     * Static setup runs once for the class, before any Game exists; passing true also posts the
     * client registration events.
     */
    @BeforeAll
    static void boot() throws Exception {
        Launcher.neoforge(true);
    }

    @Test
    void registersEverythingThroughTheModBus() {
        Game.assertRegistered();
        // The mod's own tab must hold 12 items, counting what Launcher.tabContents adds through
        // the Fabric and NeoForge tab events.
        assertEquals(12, Launcher.tabContents(BuiltInRegistries.CREATIVE_MODE_TAB.wrapAsHolder(CAMPING_AND_RAMPING.get()).key()).size());
        Game game = new Game(folder);
        ServerLevel level = game.server.overworld();
        // At the world's starting light an owl may spawn on the grass at the origin; after the
        // light level is set to 8, the same check fails.
        assertTrue(SpawnPlacements.checkSpawnRules(OWL.get(), level, EntitySpawnReason.NATURAL, new BlockPos(0, 64, 0), level.getRandom()));
        level.setLightLevel(8);
        assertFalse(SpawnPlacements.checkSpawnRules(OWL.get(), level, EntitySpawnReason.NATURAL, new BlockPos(0, 64, 0), level.getRandom()));
    }

    @Test
    void serverTickListenerSkipsTimeForASleeper() {
        Game game = new Game(folder);
        ServerPlayer player = game.join("Sleeper");
        // The egg is used on the grass at (2,63,2), and after one tick the bag is looked for in
        // the block space above it at (2,64,2).
        Game.use(player, InteractionHand.MAIN_HAND, new ItemStack(SLEEPING_BAG_SPAWN_EGG.get()), new BlockPos(2, 63, 2));
        game.tick(1);
        // Takes the first SleepingBag in that box; interacting with it makes the player its rider.
        player.interactOn(game.server.overworld().getEntitiesOfClass(SleepingBag.class, new AABB(new BlockPos(2, 64, 2))).get(0), InteractionHand.MAIN_HAND);
        long before = game.server.overworld().clockManager().getTicks(ServerLevel.OVERWORLD_CLOCK);
        game.tick(1);
        // One tick adds 21 to the clock: 1 for the tick itself plus 20 skipped because the only
        // player is riding a bag.
        assertEquals(before + 21, game.server.overworld().clockManager().getTicks(ServerLevel.OVERWORLD_CLOCK));
    }

    @Test
    void potCapabilityReachesTheSlotsOnlyWhileEmpty() {
        Game game = new Game(folder);
        ServerLevel level = game.server.overworld();
        // The floor is at y 63, so the campfire goes at y 64 and the pot sits on it at y 65.
        BlockPos pot = new BlockPos(1, 65, 1);
        level.setBlock(pot.below(), Blocks.CAMPFIRE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(pot, CAMPFIRE_POT_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
        // The handler is for the pot's top face.
        WorldlyContainerWrapper handler = Capabilities.Item.BLOCK.getCapability(level, pot, Direction.UP);
        // A bone is taken whole, so the leftover stack is empty, and one item can be pulled back
        // out.
        assertTrue(handler.insert(new ItemStack(Game.item("bone"))).isEmpty());
        assertEquals(1, handler.extract(1).getCount());
        // Of 5 sugar, 3 are taken and 2 come back as the remainder.
        assertEquals(2, handler.insert(new ItemStack(Game.item("sugar"), 5)).getCount());
        // One tick with items in the pot turns its block into the cooking block.
        game.tick(1);
        assertTrue(level.getBlockState(pot).is(CAMPFIRE_COOKING.get()));
        // The capability is looked up again because the block changed; this handler refuses all
        // insertion and extraction while the pot still holds its items.
        WorldlyContainerWrapper cooking = Capabilities.Item.BLOCK.getCapability(level, pot, Direction.UP);
        assertEquals(1, cooking.insert(new ItemStack(Game.item("sugar"))).getCount());
        assertTrue(cooking.extract(1).isEmpty());
        assertFalse(((CampfirePotBlockEntity) level.getBlockEntity(pot)).isEmpty());
    }

    @Test
    void clientSendsTheBackpackKeyAndBuildsTheScreen() {
        Game game = new Game(folder);
        ServerPlayer player = game.join("Hiker");
        // The client's player is set to this server player so that the key handler acts for it.
        Minecraft.getInstance().serverPlayer = player;
        assertEquals(List.of(RedforestRebornModKeys.OPEN_BACKPACK), RegisterKeyMappingsEvent.REGISTERED);
        assertNotNull(EntityRenderers.createRenderer(FAKE_CHAIR.get()));
        // getTextureLocation ignores its entity argument here, so null is enough to read the
        // flying owl's texture.
        assertEquals(CampingRenderer.OWL_TEXTURE, ((CampingRenderer<?>) EntityRenderers.createRenderer(OWL_FLYING.get())).getTextureLocation(null));
        // Slot 30 is in the main inventory, outside the 0 to 8 hotbar, so the key must find the
        // backpack without it being held.
        player.getInventory().setItem(30, new ItemStack(CAMPING_BACKPACK.get()));
        RedforestRebornModKeys.OPEN_BACKPACK.click();
        // The client tick runs the Fabric and NeoForge end-of-tick listeners, which react to the
        // click, and the server then opens the backpack menu.
        Launcher.clientTick();
        BackpackMenu menu = assertInstanceOf(BackpackMenu.class, player.containerMenu);
        // The menu type must map to BackpackScreen through the screens registered for the client.
        assertInstanceOf(BackpackScreen.class, MenuScreens.create(menu.getType(), menu.containerId, player.getInventory(), Component.literal("")));
    }
}
