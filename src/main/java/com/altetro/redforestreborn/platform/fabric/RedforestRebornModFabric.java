/*
 * Common Fabric entry point: runs the shared mod initialization with a FabricRegistrar, then wires
 * the registered content into Fabric hooks. It adds items to creative tabs, forwards each server
 * tick, injects two blueberry placed features into forest biomes, gives the entity types default
 * attributes, sets owl spawn placement and natural spawns, and registers the serverbound KeyPress
 * packet with its handler. Every later step reads registered objects through suppliers, so the
 * init call has to come first.
 */
package com.altetro.redforestreborn.platform.fabric;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.RedforestRebornMod;
import com.altetro.redforestreborn.entity.FlyingOwl;
import com.altetro.redforestreborn.entity.Owl;
import com.altetro.redforestreborn.entity.SleepingBag;
import com.altetro.redforestreborn.network.KeyPress;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;

public class RedforestRebornModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        RedforestRebornMod.init(new FabricRegistrar());

        // addToCreativeTabs reports each tab key with a stack supplier; each pair adds a listener
        // that appends the stack whenever that tab's contents are built, so the stack is created
        // then rather than now.
        RedforestRebornMod.addToCreativeTabs((tabKey, stack) ->
                CreativeModeTabEvents.modifyOutputEvent(tabKey).register(output -> output.accept(stack.get())));

        // Runs CampingAndRamping's per-tick logic after the server finishes each tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> CampingAndRamping.onServerTick(server));

        // The blueberry_bush_2 placed feature is looked up by its mod-namespaced key and generated
        // during the vegetation step in five forest biomes.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:birch_forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:old_growth_birch_forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:dark_forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:flower_forest"))),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                ResourceKey.create(Registries.PLACED_FEATURE, RedforestRebornMod.id("blueberry_bush_2")));

        // Same five biomes and step, adding the blueberry_4 placed feature as a separate entry.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:birch_forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:old_growth_birch_forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:dark_forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:flower_forest"))),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                ResourceKey.create(Registries.PLACED_FEATURE, RedforestRebornMod.id("blueberry_4")));

        // Living entity types need default attributes registered before any instance is created;
        // each type below gets its set here.
        FabricDefaultAttributeRegistry.register(CampingAndRamping.OWL.get(), Owl.createAttributes());

        // Natural owl spawns must stand on the ground, are positioned by the heightmap that
        // ignores leaves so they land below the canopy rather than on it, and must pass
        // Owl.checkOwlSpawn.
        SpawnPlacements.register(CampingAndRamping.OWL.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Owl::checkOwlSpawn);

        // Adds owls to the creature spawn pool of four forest and taiga biomes with weight 5 and
        // groups of exactly one (min 1, max 1); the weight counts relative to the other creature
        // entries in each biome.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:dark_forest")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:old_growth_pine_taiga")),
                        ResourceKey.create(Registries.BIOME, Identifier.tryParse("minecraft:old_growth_spruce_taiga"))),
                MobCategory.CREATURE, CampingAndRamping.OWL.get(), 5, 1, 1);

        FabricDefaultAttributeRegistry.register(CampingAndRamping.OWL_FLYING.get(), FlyingOwl.createAttributes());

        FabricDefaultAttributeRegistry.register(CampingAndRamping.SLEEPING_BAG.get(), SleepingBag.createAttributes());

        FabricDefaultAttributeRegistry.register(CampingAndRamping.FAKE_CHAIR.get(), SleepingBag.createAttributes());

        // The payload type and codec are registered for the serverbound play phase before a
        // receiver for that type; the handler gets the decoded KeyPress and the sending player.
        PayloadTypeRegistry.serverboundPlay().register(KeyPress.TYPE, KeyPress.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(KeyPress.TYPE,
                (payload, context) -> KeyPress.handle(payload, context.player()));
    }
}
