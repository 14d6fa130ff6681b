/*
 * Checks the backpack key from end to end on the Fabric test world: a key click handled on a
 * client tick opens a menu on the server player, and that menu's five slots keep their contents
 * across a save and a new Game on the same folder. It also checks that nothing opens without a
 * backpack or for another key id. Finally it checks that the backpack and campfire pot screens
 * draw only their background textures, at set positions and with no text labels.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import com.altetro.redforestreborn.client.CampfirePotScreen;
import com.altetro.redforestreborn.client.RedforestRebornModKeys;
import com.altetro.redforestreborn.inventory.BackpackMenu;
import com.altetro.redforestreborn.inventory.CampfirePotMenu;
import com.altetro.redforestreborn.network.KeyPress;

import host.Launcher;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The backpack key opens the backpack, and the client draws both screens. */
class BackpackTest extends FabricTest {
    /**
     * Simulates one press of the backpack key as the client would. It points the client at the
     * given server player, closes any open menu so that a fresh one can be seen, clicks the key
     * and runs one client tick to deliver it. It returns the player's open menu, which is null
     * when nothing opened.
     */
    private static BackpackMenu press(ServerPlayer player) {
        Minecraft.getInstance().serverPlayer = player;
        player.closeContainer();
        RedforestRebornModKeys.OPEN_BACKPACK.click();
        Launcher.clientTick();
        return (BackpackMenu) player.containerMenu;
    }

    @Test
    void keyOpensTheBackpackWhoseContentsStayAfterAReload() {
        // Slot 20 is in the main inventory, not the hotbar, so the key must find the backpack
        // anywhere in the inventory.
        player.getInventory().setItem(20, new ItemStack(CAMPING_BACKPACK.get()));
        BackpackMenu menu = press(player);
        // Five backpack slots followed by the player's 36: three rows of nine plus the hotbar.
        assertEquals(5 + 36, menu.slots.size());
        menu.slots.get(0).set(new ItemStack(Items.STICK, 3));
        menu.slots.get(4).set(new ItemStack(Items.BOWL));
        // A second press opens a new menu object, so the contents are not held by the menu and
        // have to be stored elsewhere to survive.
        assertNotSame(menu, press(player));
        game.server.saveEverything();

        // A new Game on the same temporary folder loads the saved world. The rejoining player gets
        // a brand-new backpack stack, and the old contents still appear, so they are not carried
        // by the item stack itself.
        Game reloaded = new Game(folder);
        ServerPlayer back = reloaded.join("Camper");
        back.getInventory().setItem(0, new ItemStack(CAMPING_BACKPACK.get()));
        BackpackMenu again = press(back);
        // Counts 3, 0, 0, 0, 1: the sticks in the first slot, the bowl in the fifth and the three
        // between them empty.
        assertEquals(List.of(3, 0, 0, 0, 1), again.slots.subList(0, 5).stream().map(slot -> slot.getItem().getCount()).toList());
        assertTrue(again.slots.get(4).getItem().is(Items.BOWL));
    }

    @Test
    void opensNothingWithoutABackpackOrForAnotherKey() {
        assertNull(press(player));
        player.getInventory().setItem(0, new ItemStack(CAMPING_BACKPACK.get()));
        // A key press with id 1, handled directly on the server, opens nothing even with a
        // backpack present.
        KeyPress.handle(new KeyPress(1), player);
        assertNull(player.containerMenu);
    }

    @Test
    void screensDrawTheirTexturesAndNoLabels() {
        player.getInventory().setItem(0, new ItemStack(CAMPING_BACKPACK.get()));
        BackpackMenu bag = press(player);
        // With the screen at 200 by 200, the 176 by 166 panel is centred at ((200-176)/2,
        // (200-166)/2) = (12, 17), and the inner image sits 50 right and 10 down from the panel.
        // The list holds exactly two entries, so no label is drawn.
        List<GuiGraphicsExtractor.Drawn> backpack = draw(MenuScreens.create(bag.getType(), bag.containerId, player.getInventory(), Component.literal("Backpack")));
        assertEquals(List.of(new GuiGraphicsExtractor.Drawn("redforest_reborn:textures/backgui.png", 12, 17, 176, 166),
                new GuiGraphicsExtractor.Drawn("redforest_reborn:textures/backypacky.png", 62, 27, 73, 66)), backpack);
        Screen pot = MenuScreens.create(CAMPFIRE_POT.get(), 2, player.getInventory(), Component.literal("Pot"));
        assertInstanceOf(CampfirePotScreen.class, pot);
        assertEquals(List.of("redforest_reborn:textures/campfire_pot.png", "redforest_reborn:textures/guipot.png"),
                draw(pot).stream().map(GuiGraphicsExtractor.Drawn::what).toList());
        for (String texture : List.of("backgui", "backypacky", "campfire_pot", "guipot")) {
            assertNotNull(getClass().getResource("/assets/redforest_reborn/textures/" + texture + ".png"));
        }
        // Player rows start at y 84, so counting the slots above that leaves exactly the pot's
        // three container slots.
        assertEquals(3, new CampfirePotMenu(3, player.getInventory()).slots.stream().filter(slot -> slot.y < 84).count());
    }

    /**
     * Lays the screen out at 200 by 200 and extracts one frame with the mouse at 0,0 and no
     * partial tick. Returns the textures drawn, in order.
     */
    private static List<GuiGraphicsExtractor.Drawn> draw(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.init(200, 200);
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.drawn;
    }
}
