/*
 * Client-only entry point that listens for mod-bus registration events. It binds renderers to the
 * owl, flying owl, sleeping bag and fake chair entities, supplies body layers for the owl and
 * chair models, attaches screens to the campfire pot and backpack menus, and registers the mod's
 * key mappings. On the game event bus it also checks keys after every client tick and sends a
 * KeyPress payload to the server for each index the check reports.
 */
package com.altetro.redforestreborn.platform.neoforge;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.client.BackpackScreen;
import com.altetro.redforestreborn.client.CampfirePotScreen;
import com.altetro.redforestreborn.client.CampingRenderer;
import com.altetro.redforestreborn.client.ChairModel;
import com.altetro.redforestreborn.client.OwlModel;
import com.altetro.redforestreborn.client.RedforestRebornModKeys;
import com.altetro.redforestreborn.network.KeyPress;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "redforest_reborn", dist = Dist.CLIENT)
public class RedforestRebornModClientNeoForge {
    public RedforestRebornModClientNeoForge(IEventBus bus) {
        bus.addListener((EntityRenderersEvent.RegisterRenderers e) ->
                e.registerEntityRenderer(CampingAndRamping.OWL.get(), CampingRenderer::owl));
        // The layer constants from CampingRenderer are keys, and OwlModel's body layer definition
        // is stored under OWL_LAYER.
        bus.addListener((EntityRenderersEvent.RegisterLayerDefinitions e) ->
                e.registerLayerDefinition(CampingRenderer.OWL_LAYER, OwlModel::createBodyLayer));
        bus.addListener((EntityRenderersEvent.RegisterRenderers e) ->
                e.registerEntityRenderer(CampingAndRamping.OWL_FLYING.get(), CampingRenderer::flyingOwl));
        bus.addListener((EntityRenderersEvent.RegisterRenderers e) ->
                e.registerEntityRenderer(CampingAndRamping.SLEEPING_BAG.get(), CampingRenderer::sleepingBag));
        bus.addListener((EntityRenderersEvent.RegisterLayerDefinitions e) ->
                e.registerLayerDefinition(CampingRenderer.CHAIR_LAYER, ChairModel::createBodyLayer));
        // Each entity type gets its own listener, and the renderer factories come from
        // CampingRenderer's matching static methods.
        bus.addListener((EntityRenderersEvent.RegisterRenderers e) ->
                e.registerEntityRenderer(CampingAndRamping.FAKE_CHAIR.get(), CampingRenderer::fakeChair));
        bus.addListener((RegisterMenuScreensEvent e) ->
                e.register(CampingAndRamping.CAMPFIRE_POT.get(), (menu, inv, title) -> new CampfirePotScreen(menu, inv, title)));
        bus.addListener((RegisterMenuScreensEvent e) ->
                e.register(CampingAndRamping.BACKGUI.get(), (menu, inv, title) -> new BackpackScreen(menu, inv, title)));
        // Only mappings in RedforestRebornModKeys.ALL are registered, so a key left out of that
        // list is never bound.
        bus.addListener((RegisterKeyMappingsEvent e) -> RedforestRebornModKeys.ALL.forEach(e::register));
        // ClientTickEvent fires on NeoForge.EVENT_BUS, not the mod bus passed in. Each index the
        // tick callback reports becomes its own packet, and the server then runs KeyPress.handle
        // on it.
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post e) ->
                RedforestRebornModKeys.tick(k -> ClientPacketDistributor.sendToServer(new KeyPress(k))));
    }
}
