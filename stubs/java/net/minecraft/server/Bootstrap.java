// Stand-in (see README).
package net.minecraft.server;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        List.of(MobEffects.SPEED, Blocks.AIR, EntityType.PLAYER, Items.AIR, Attributes.MAX_HEALTH, CreativeModeTabs.SPAWN_EGGS);
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
        for (String biome : List.of("plains", "desert", "forest", "birch_forest", "old_growth_birch_forest", "dark_forest",
                "flower_forest", "taiga", "old_growth_pine_taiga", "old_growth_spruce_taiga")) {
            // Biomes go into a fixed built-in registry here, whereas Minecraft loads biomes per
            // world from data packs.
            Registry.register(BuiltInRegistries.BIOME, biome, new Biome());
        }
    }
}
