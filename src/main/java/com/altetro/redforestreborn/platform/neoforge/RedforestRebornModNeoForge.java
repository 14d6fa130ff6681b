/*
 * Common mod entry point. It runs shared initialization through a NeoForgeRegistrar, attaches the
 * collected deferred registers to the mod bus, and then wires events for creative tabs, a server
 * tick hook, an item capability on the campfire pot block entity, entity attributes, owl spawn
 * placement and the key-press payload.
 */
package com.altetro.redforestreborn.platform.neoforge;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.RedforestRebornMod;
import com.altetro.redforestreborn.entity.FlyingOwl;
import com.altetro.redforestreborn.entity.Owl;
import com.altetro.redforestreborn.entity.SleepingBag;
import com.altetro.redforestreborn.network.KeyPress;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

@Mod("redforest_reborn")
public class RedforestRebornModNeoForge {
    public RedforestRebornModNeoForge(IEventBus bus) {
        NeoForgeRegistrar registrar = new NeoForgeRegistrar();
        // init must run before registrar.register(bus), because only registers created by then are
        // attached. A register first made later would never reach the bus.
        RedforestRebornMod.init(registrar);
        registrar.register(bus);
        bus.addListener(this::onCreativeTabs);
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post e) -> CampingAndRamping.onServerTick(e.getServer()));
        // The campfire pot's block entity is exposed to item handlers by wrapping it in a
        // WorldlyContainerWrapper for each queried side.
        bus.addListener((RegisterCapabilitiesEvent e) ->
                e.registerBlockEntity(Capabilities.Item.BLOCK, CampingAndRamping.CAMPFIRE_POT_ENTITY.get(),
                        (be, side) -> new WorldlyContainerWrapper(be, side)));
        bus.addListener((EntityAttributeCreationEvent e) -> e.put(CampingAndRamping.OWL.get(), Owl.createAttributes().build()));
        // REPLACE overrides any existing placement for the owl, so a ground spawn at the no-leaves
        // motion-blocking height depends on Owl.checkOwlSpawn.
        bus.addListener((RegisterSpawnPlacementsEvent e) ->
                e.register(CampingAndRamping.OWL.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Owl::checkOwlSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE));
        bus.addListener((EntityAttributeCreationEvent e) -> e.put(CampingAndRamping.OWL_FLYING.get(), FlyingOwl.createAttributes().build()));
        bus.addListener((EntityAttributeCreationEvent e) -> e.put(CampingAndRamping.SLEEPING_BAG.get(), SleepingBag.createAttributes().build()));
        // The fake chair is given the sleeping bag's attribute set, not attributes of its own.
        bus.addListener((EntityAttributeCreationEvent e) -> e.put(CampingAndRamping.FAKE_CHAIR.get(), SleepingBag.createAttributes().build()));
        // The payload is registered under protocol version "1" and only in the play-to-server
        // direction. The handler casts the context player to ServerPlayer before passing it on.
        bus.addListener((RegisterPayloadHandlersEvent e) -> e.registrar("1")
                .playToServer(KeyPress.TYPE, KeyPress.CODEC, (payload, ctx) -> KeyPress.handle(payload, (ServerPlayer) ctx.player())));
    }

    private void onCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // addToCreativeTabs supplies (tab, entry) pairs. An entry's supplier is resolved and
        // accepted only when its tab is the same object, compared with ==, as the tab currently
        // being built.
        RedforestRebornMod.addToCreativeTabs((tab, entry) -> {
            if (event.getTabKey() == tab) event.accept(entry.get());
        });
    }
}
