// Stand-in (see README).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Properties properties;
    private final String descriptionId;

    public Item(Properties properties) {
        this.properties = properties;
        this.descriptionId = (properties.blockDescription ? "block." : "item.")
                + properties.id.location().namespace() + "." + properties.id.location().path();
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(descriptionId);
    }

    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    protected EntityType<?> spawnEggType() {
        return properties.spawnEgg;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return properties.consumable == null ? 0 : (int) (properties.consumable.consumeSeconds() * 20);
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * Food returns CONSUME without starting to use the item, whereas in Minecraft the player
     * begins eating so finishUsingItem follows later.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return properties.food != null && player.canEat(properties.food.canAlwaysEat()) ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    /**
     * Only hunger is restored here; Minecraft's consumption also applies the consumable's effects,
     * sounds and statistics.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (properties.food == null || !(entity instanceof Player player)) {
            return stack;
        }
        player.getFoodData().eat(properties.food.nutrition(), properties.food.saturationModifier());
        if (player.getAbilities().instabuild) {
            return stack;
        }
        stack.shrink(1);
        if (properties.usingConvertsTo == null) {
            return stack;
        }
        ItemStack remainder = new ItemStack(properties.usingConvertsTo);
        if (stack.isEmpty()) {
            return remainder;
        }
        player.getInventory().placeItemBackInInventory(remainder, null);
        return stack;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private boolean blockDescription;
        private int maxStackSize = 64;
        private FoodProperties food;
        private Consumable consumable;
        private Item usingConvertsTo;
        private EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescription = true;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /**
         * The rarity is ignored, whereas Minecraft stores it on the item as a component.
         */
        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties food(FoodProperties food, Consumable consumable) {
            this.food = food;
            this.consumable = consumable;
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            this.usingConvertsTo = item;
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEgg = type;
            return this;
        }
    }
}
