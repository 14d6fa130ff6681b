/*
 * Records which ingredient groups went into a stew and how many items of each, then turns those
 * counts into effects when the stew is drunk. cook maps every ingredient to a group through
 * Ingredient.of, stores the counts in a "Stew" compound inside the stack's custom data and lists
 * the ingredient names as lore. After drinking, CampFoodItem calls onConsumed on the server with a
 * copy of the stack; it reads the counts back and applies one effect per group whose count is
 * above zero.
 */
package com.altetro.redforestreborn.item;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.RedforestRebornMod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.Level;

/**
 * Stew whose drink bonus grows with every ingredient: each ingredient adds
 * another level to the effect of its group. The bowl is left after drinking.
 */
public class CampingStewItem extends CampFoodItem {

    public static final int EFFECT_TICKS = 200;
    private static final String STEW_KEY = "Stew";

    public CampingStewItem(Item.Properties properties, int eatTicks, Supplier<Item> bowl) {
        // No fixed effect is passed, so the base tooltip line never shows, and onConsumed below
        // replaces the base one.
        super(properties, eatTicks, true, bowl, null);
    }

    /**
     * Builds the stew item from its ingredients: stacks the counts and lists
     * each ingredient, last added first.
     */
    public static ItemStack cook(List<ItemStack> ingredients) {
        // Counts are keyed by group key: two regeneration-tagged items and one untagged item give
        // regeneration 2 and poison 1.
        CompoundTag levels = new CompoundTag();
        List<Component> lore = new ArrayList<>();
        for (ItemStack ingredient : ingredients) {
            Ingredient kind = Ingredient.of(ingredient);
            // A group not yet stored reads as 0, so its first ingredient stores 1.
            levels.putInt(kind.key, level(levels, kind) + 1);
            // Inserting at index 0 reverses the order, so the last ingredient heads the lore;
            // repeated ingredients are listed once per item.
            lore.add(0, ingredient.getHoverName());
        }

        ItemStack stew = new ItemStack(CampingAndRamping.CAMPING_STEW.get());
        CompoundTag data = new CompoundTag();
        data.put(STEW_KEY, levels);
        stew.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        stew.set(DataComponents.LORE, new ItemLore(lore));
        return stew;
    }

    private static CompoundTag levels(ItemStack stack) {
        // A stack with no custom data, or no Stew compound, yields an empty compound, so every
        // level reads 0 and drinking grants nothing.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompoundOrEmpty(STEW_KEY);
    }

    private static int level(CompoundTag levels, Ingredient kind) {
        return levels.getIntOr(kind.key, 0);
    }

    @Override
    protected void onConsumed(ItemStack used, Level level, LivingEntity user) {
        CompoundTag levels = levels(used);
        for (Ingredient kind : Ingredient.values()) {
            int amount = level(levels, kind);
            if (amount > 0) {
                // The amplifier is the count minus one: one ingredient gives amplifier 0 (level
                // I), three give amplifier 2 (level III); each effect lasts 200 ticks.
                user.addEffect(kind.effect(amount - 1));
            }
        }
    }

    /** The stew's ingredient groups, as item tags named by their key. */
    public enum Ingredient {
        REGENERATION("regeneration"),
        STRENGTH("strenght"),
        SPEED("speed"),
        NIGHT_VISION("nightvision"),
        SLOW_FALLING("slowfalling"),
        RESISTANCE("resistance"),
        WATER_BREATHING("waterbreathing"),
        POISON("poison");

        private final String key;
        private final TagKey<Item> tag;

        Ingredient(String key) {
            this.key = key;
            // The tag id is RedforestRebornMod.id applied to the key, so the key must match the
            // tag file's name.
            this.tag = TagKey.create(Registries.ITEM, RedforestRebornMod.id(key));
        }

        /** The first group an item belongs to, or poison. */
        static Ingredient of(ItemStack stack) {
            for (Ingredient kind : Ingredient.values()) {
                // Groups are tried in declaration order, so an item in several tags counts only
                // for the earliest; the poison tag is never checked, because poison is the
                // fallback for any untagged item.
                if (kind != POISON && stack.is(kind.tag)) {
                    return kind;
                }
            }
            return POISON;
        }

        MobEffectInstance effect(int amplifier) {
            return switch (this) {
                // The last two arguments mark the effect as ambient and keep its particles
                // visible.
                case REGENERATION -> new MobEffectInstance(MobEffects.REGENERATION, EFFECT_TICKS, amplifier, true, true);
                case STRENGTH -> new MobEffectInstance(MobEffects.STRENGTH, EFFECT_TICKS, amplifier, true, true);
                case SPEED -> new MobEffectInstance(MobEffects.SPEED, EFFECT_TICKS, amplifier, true, true);
                case NIGHT_VISION -> new MobEffectInstance(MobEffects.NIGHT_VISION, EFFECT_TICKS, amplifier, true, true);
                case SLOW_FALLING -> new MobEffectInstance(MobEffects.SLOW_FALLING, EFFECT_TICKS, amplifier, true, true);
                case RESISTANCE -> new MobEffectInstance(MobEffects.RESISTANCE, EFFECT_TICKS, amplifier, true, true);
                case WATER_BREATHING -> new MobEffectInstance(MobEffects.WATER_BREATHING, EFFECT_TICKS, amplifier, true, true);
                case POISON -> new MobEffectInstance(MobEffects.POISON, EFFECT_TICKS, amplifier, true, true);
            };
        }
    }
}
