/*
 * Gives an item one tooltip line whose text comes from the translation key formed by its
 * description id plus ".tooltip", added whenever hover text is built, whatever the stack or flag.
 */
package com.altetro.redforestreborn.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/** A plain item with one translated tooltip line. */
public class TooltipItem extends Item {

    public TooltipItem(Item.Properties properties) {
        super(properties);
    }

    private void addLines(Consumer<Component> tooltip) {
        // No style is applied here, so unlike the blue line in CampFoodItem this one uses default
        // tooltip formatting.
        tooltip.accept(Component.translatable(this.getDescriptionId() + ".tooltip"));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        this.addLines(tooltip);
    }
}
