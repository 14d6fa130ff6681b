/*
 * Campfire pot inventory screen that hands CampScreen its own background and art textures and
 * where to place the art.
 */
package com.altetro.redforestreborn.client;

import com.altetro.redforestreborn.RedforestRebornMod;
import com.altetro.redforestreborn.inventory.CampfirePotMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class CampfirePotScreen extends CampScreen<CampfirePotMenu> {

	private static final Identifier BACKGROUND = RedforestRebornMod.id("textures/campfire_pot.png");
	private static final Identifier ART = RedforestRebornMod.id("textures/guipot.png");

	public CampfirePotScreen(CampfirePotMenu menu, Inventory inventory, Component title) {
		// The art is drawn 41 pixels right of and 6 pixels below the panel's top-left corner, at
		// 86 by 73 pixels.
		super(menu, inventory, title, BACKGROUND, ART, 41, 6, 86, 73);
	}
}
