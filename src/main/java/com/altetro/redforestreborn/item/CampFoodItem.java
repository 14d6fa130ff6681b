/*
 * Builds food and drink items that can be eaten even on a full hunger bar, take their own time to
 * use, may leave a remainder item and may grant a status effect. The static food method prepares
 * the Item.Properties before the item is built, and the constructor keeps the effect supplier.
 * finishUsingItem lets the base class consume the stack, then, on the server only, calls
 * onConsumed with a copy made before consumption. Subclasses override onConsumed to replace the
 * single-effect behaviour.
 */
package com.altetro.redforestreborn.item;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * Food or a drink that is always edible and applies an optional effect on
 * finishing. A {@code remainder} supplier names the item left after use.
 */
public class CampFoodItem extends Item {

    private final int eatTicks;
    private final boolean drink;
    private final Supplier<Item> remainder;
    /**
     * A null supplier means no effect; otherwise get is called again on every consumption and for
     * nothing else.
     */
    private final Supplier<MobEffectInstance> effect;

    public CampFoodItem(Item.Properties properties, int eatTicks, boolean drink,
                        Supplier<Item> remainder, Supplier<MobEffectInstance> effect) {
        super(properties);
        this.eatTicks = eatTicks;
        this.drink = drink;
        this.remainder = remainder;
        this.effect = effect;
    }

    /** Sets the common food component, always edible, and any remainder item. */
    public static Item.Properties food(Item.Properties properties, int hunger, float saturation,
                                       int eatTicks, boolean drink, Supplier<Item> remainder) {
        FoodProperties food = new FoodProperties.Builder()
                .nutrition(hunger)
                .saturationModifier(saturation)
                .alwaysEdible()
                .build();
        // Eat or drink at the item's own speed instead of the default.
        Consumable.Builder consumable = drink ? Consumables.defaultDrink() : Consumables.defaultFood();
        // Ticks become seconds at 20 per second, with float division so nothing is truncated: 32
        // ticks gives 1.6 seconds.
        properties.food(food, consumable.consumeSeconds(eatTicks / 20.0f).build());
        // With a remainder, its supplier is called here, while the properties are built, so the
        // remainder item must already exist by then.
        return remainder == null ? properties : properties.usingConvertsTo(remainder.get());
    }

    /** Server-side hook run after the item is consumed. */
    protected void onConsumed(ItemStack used, Level level, LivingEntity user) {
        if (this.effect != null) {
            user.addEffect(this.effect.get());
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        // The copy is taken before the base call consumes from the stack, which can leave it empty
        // or replaced by the remainder, so onConsumed still sees the eaten item and its data.
        ItemStack used = stack.copy();
        ItemStack result = super.finishUsingItem(stack, level, user);
        // Only the server applies the effect, so it is granted once and not again on the client.
        if (!level.isClientSide()) {
            this.onConsumed(used, level, user);
        }
        return result;
    }

    private void addLines(Consumer<Component> tooltip) {
        if (this.effect != null) {
            // The line only appears for items with an effect; its text comes from the description
            // id plus ".tooltip", shown in blue.
            tooltip.accept(Component.translatable(this.getDescriptionId() + ".tooltip").withStyle(ChatFormatting.BLUE));
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        this.addLines(tooltip);
    }
}
