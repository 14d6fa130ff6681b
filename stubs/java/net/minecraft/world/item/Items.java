// Stand-in (see README).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers only a handful of items, each a plain Item with default properties, so apple or
 * cooked_rabbit has no food component and water_bucket stacks to 64, unlike Minecraft.
 */
public final class Items {
    public static final Item AIR = block(Blocks.AIR);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
    public static final Item CAMPFIRE = block(Blocks.CAMPFIRE);
    public static final Item BOWL = item("bowl");
    public static final Item STICK = item("stick");
    public static final Item BUCKET = item("bucket");
    public static final Item WATER_BUCKET = item("water_bucket");
    public static final Item COOKED_RABBIT = item("cooked_rabbit");

    static {
        for (String name : List.of("apple", "golden_apple", "ghast_tear", "blaze_powder", "sugar", "golden_carrot",
                "phantom_membrane", "iron_ingot", "pufferfish", "feather", "bone", "string", "sweet_berries")) {
            item(name);
        }
    }

    private static Item item(String name) {
        return Registry.register(BuiltInRegistries.ITEM, name, new Item(new Item.Properties().setId(key(name))));
    }

    private static Item block(Block block) {
        String name = BuiltInRegistries.BLOCK.getKey(block).path();
        return Registry.register(BuiltInRegistries.ITEM, name, new BlockItem(block, new Item.Properties().setId(key(name)).useBlockDescriptionPrefix()));
    }

    private static ResourceKey<Item> key(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }
}
