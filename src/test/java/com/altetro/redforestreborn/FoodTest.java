/*
 * Checks the mod's foods and the Forest Walker effect on the Fabric test world, and that every
 * shown item, entity and message text is translated. Foods are eaten through finishUsingItem
 * directly. The effect is read back as movement speed after at least one tick, once it has been
 * added or the biome has changed.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import org.junit.jupiter.api.Test;

/** Camp foods, Forest Walker and the translations. */
class FoodTest extends FabricTest {
    /**
     * Base speed is 0.1 and Forest Walker raises it to 0.125 in a matching biome.
     */
    private double speed() {
        return player.getAttribute(Attributes.MOVEMENT_SPEED).getValue();
    }

    @Test
    void blueberryJamLeavesAJarAndSpeedsUpInForests() {
        level.setBiome(biome("forest"));
        player.getFoodData().setFoodLevel(10);
        ItemStack left = new ItemStack(BLUEBERRY_JAM.get()).finishUsingItem(level, player);
        assertTrue(left.is(JAR.get()));
        // Food level 10 plus 3 from the jam gives 13.
        assertEquals(13, player.getFoodData().getFoodLevel());
        MobEffectInstance effect = player.getEffect(effect(FOREST_WALKER));
        assertEquals(List.of(600, true), List.of(effect.getDuration(), effect.isAmbient()));
        game.tick(2);
        // In a forest the speed is 0.125, a quarter above base. One tick after the move to plains
        // it is back to 0.1, while the effect is still running.
        assertEquals(0.125, speed(), 1e-9);
        level.setBiome(biome("plains"));
        game.tick(1);
        assertEquals(0.1, speed(), 1e-9);
    }

    @Test
    void eachFoodFeedsAndGivesItsEffect() {
        // Each row holds the item, the effect it gives, that effect's duration in ticks, the
        // leftover item (null for none), the use duration in ticks and the maximum stack size.
        record Food(Supplier<Item> item, Holder<MobEffect> effect, int ticks, Item left, int useTicks, int stack) {
        }
        for (Food food : List.of(new Food(BLUEBERRIES, effect(FOREST_WALKER), 100, null, 12, 64),
                new Food(BLUEBERRY_PIE, effect(FOREST_WALKER), 1800, null, 20, 16),
                new Food(SWEETBERRY_JAM, MobEffects.REGENERATION, 60, JAR.get(), 20, 64),
                new Food(SWEETBERRY_PIE, MobEffects.REGENERATION, 400, null, 20, 16))) {
            ItemStack stack = new ItemStack(food.item().get());
            // CONSUME means use starts eating rather than finishing at once.
            assertEquals(InteractionResult.CONSUME, stack.getItem().use(level, player, InteractionHand.MAIN_HAND));
            assertEquals(List.of(food.useTicks(), food.stack()), List.of(stack.getItem().getUseDuration(stack, player), stack.getMaxStackSize()));
            ItemStack left = stack.finishUsingItem(level, player);
            // Eating a single-item stack empties it, so its item reads as air unless the food
            // returns a container such as the jar.
            assertEquals(food.left() == null ? Items.AIR : food.left(), left.getItem());
            assertEquals(food.ticks(), player.getEffect(food.effect()).getDuration());
        }
        player.getAbilities().instabuild = true;
        ItemStack jam = new ItemStack(BLUEBERRY_JAM.get());
        // In creative mode, eating returns the same stack with its count unchanged.
        assertSame(jam, jam.finishUsingItem(level, player));
        assertEquals(1, jam.getCount());
    }

    @Test
    void forestWalkerCountsForestsAndTaigasAndEndsWithTheEffect() {
        // Five ticks of Forest Walker. In the starting biome the speed stays at base, and in
        // old-growth spruce taiga it rises within two ticks. When the effect runs out the bonus
        // goes with it.
        player.addEffect(new MobEffectInstance(effect(FOREST_WALKER), 5));
        game.tick(1);
        assertEquals(0.1, speed(), 1e-9);
        level.setBiome(biome("old_growth_spruce_taiga"));
        game.tick(2);
        assertEquals(0.125, speed(), 1e-9);
        game.tick(5);
        assertFalse(player.hasEffect(effect(FOREST_WALKER)));
        assertEquals(0.1, speed(), 1e-9);
    }

    @Test
    void everyShownKeyIsTranslated() {
        List<Component> shown = new ArrayList<>();
        // Gathers each mod item's name and tooltip lines and each mod entity type's name.
        for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE)) {
            for (Identifier id : registry.keySet()) {
                if (id.namespace().equals(RedforestRebornMod.MOD_ID)) {
                    Object entry = registry.getValue(id);
                    shown.add(entry instanceof Item item ? new ItemStack(item).getHoverName() : ((EntityType<?>) entry).getDescription());
                    if (entry instanceof Item item) {
                        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, shown::add, TooltipFlag.NORMAL);
                    }
                }
            }
        }
        for (String key : List.of("effect.redforest_reborn.forest_walker", "itemGroup.tabcamping_and_ramping", "message.redforest_reborn.owl_leaving",
                "message.redforest_reborn.owl_returning", "container.redforest_reborn.campfire_pot", "container.redforest_reborn.backpack",
                "key.redforest_reborn.camping_backpack_open")) {
            // "Hoot" fills any argument slot a message format has.
            shown.add(Component.translatable(key, "Hoot"));
        }
        // Only the total of 39 is checked; the 7 is the message keys above.
        assertEquals(22 + 4 + 6 + 7, shown.size());
        for (Component text : shown) {
            // An untranslated component prints its key, a dotted identifier such as
            // itemGroup.tabcamping_and_ramping. The regex matches a whole string of that shape, so
            // any raw key fails the test.
            assertFalse(text.getString().matches("[a-zA-Z_]+\\.[a-z_.]+"), text.getString());
        }
        List<Component> tooltip = new ArrayList<>();
        // With every argument null, the pie and the stew together add exactly one line, and it is
        // blue.
        BLUEBERRY_PIE.get().appendHoverText(null, null, null, tooltip::add, null);
        CAMPING_STEW.get().appendHoverText(null, null, null, tooltip::add, null);
        assertEquals(1, tooltip.size());
        assertEquals(ChatFormatting.BLUE, tooltip.get(0).getFormat());
    }
}
