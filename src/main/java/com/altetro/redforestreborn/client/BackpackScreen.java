/*
 * Backpack inventory screen that hands CampScreen its own background and art textures and where to
 * place the art.
 */
package com.altetro.redforestreborn.client;

import com.altetro.redforestreborn.RedforestRebornMod;
import com.altetro.redforestreborn.inventory.BackpackMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class BackpackScreen extends CampScreen<BackpackMenu> {

	private static final Identifier BACKGROUND = RedforestRebornMod.id("textures/backgui.png");
	private static final Identifier ART = RedforestRebornMod.id("textures/backypacky.png");

	public BackpackScreen(BackpackMenu menu, Inventory inventory, Component title) {
		// The art is drawn 50 pixels right of and 10 pixels below the panel's top-left corner, at
		// 73 by 66 pixels.
		super(menu, inventory, title, BACKGROUND, ART, 50, 10, 73, 66);
	}
}
