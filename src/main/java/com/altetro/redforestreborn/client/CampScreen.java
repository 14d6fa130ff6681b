/*
 * Shared base for the mod's container screens. Each subclass passes a background texture and an
 * art texture with its position and size, and CampScreen draws them in layers every frame.
 */
package com.altetro.redforestreborn.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Holds only drawing parameters, fixed at construction; slot layout and behaviour come from the
 * menu T.
 */
public abstract class CampScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {

	private final Identifier background;
	private final Identifier art;
	/**
	 * The art offset is relative to leftPos/topPos, so it moves with the panel when the window is
	 * resized.
	 */
	private final int artX;
	private final int artY;
	private final int artWidth;
	private final int artHeight;

	protected CampScreen(T menu, Inventory inventory, Component title, Identifier background, Identifier art, int artX, int artY, int artWidth, int artHeight) {
		super(menu, inventory, title);
		this.background = background;
		this.art = art;
		this.artX = artX;
		this.artY = artY;
		this.artWidth = artWidth;
		this.artHeight = artHeight;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The superclass draws first, so both textures below end up on top of whatever it draws.
		super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
		// The region size equals the texture size, so the whole texture is mapped once onto the
		// imageWidth by imageHeight panel.
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, background, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
		// For a backpack this draws 73 by 66 pixels starting at leftPos + 50, topPos + 10.
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, art, leftPos + artX, topPos + artY, 0.0F, 0.0F, artWidth, artHeight, artWidth, artHeight);
	}

	protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
		// No labels are drawn.
	}
}
