/*
 * Entry point shared across the mod: init hands the given registrar to CampingAndRamping for
 * registration, addToCreativeTabs passes the tab callback straight through, and id builds
 * identifiers in the mod's namespace.
 */
package com.altetro.redforestreborn;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedforestRebornMod {
    public static final String MOD_ID = "redforest_reborn";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init(Registrar registrar) {
        CampingAndRamping.register(registrar);
    }

    public static void addToCreativeTabs(BiConsumer<ResourceKey<CreativeModeTab>, Supplier<? extends ItemLike>> tabs) {
        CampingAndRamping.addToCreativeTabs(tabs);
    }

    /**
     * Example: id("campers") gives the identifier redforest_reborn:campers.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
