/*
 * Client-side Fabric setup: binds each mod entity type to its renderer and model layers, registers
 * key mappings whose presses are forwarded to the server every tick, and ties the two menu types
 * to their screens. Entity and menu types are read through suppliers, so the common initializer's
 * registration must already have run.
 */
package com.altetro.redforestreborn.platform.fabric;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.client.BackpackScreen;
import com.altetro.redforestreborn.client.CampfirePotScreen;
import com.altetro.redforestreborn.client.CampingRenderer;
import com.altetro.redforestreborn.client.ChairModel;
import com.altetro.redforestreborn.client.OwlModel;
import com.altetro.redforestreborn.client.RedforestRebornModKeys;
import com.altetro.redforestreborn.network.KeyPress;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.gui.screens.MenuScreens;

public class RedforestRebornModClientFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(CampingAndRamping.OWL.get(), CampingRenderer::owl);
        // OWL_LAYER's geometry comes from OwlModel.createBodyLayer; registering the layer lets the
        // game bake that model when renderers are built.
        ModelLayerRegistry.registerModelLayer(CampingRenderer.OWL_LAYER, OwlModel::createBodyLayer);

        EntityRendererRegistry.register(CampingAndRamping.OWL_FLYING.get(), CampingRenderer::flyingOwl);

        EntityRendererRegistry.register(CampingAndRamping.SLEEPING_BAG.get(), CampingRenderer::sleepingBag);

        ModelLayerRegistry.registerModelLayer(CampingRenderer.CHAIR_LAYER, ChairModel::createBodyLayer);
        EntityRendererRegistry.register(CampingAndRamping.FAKE_CHAIR.get(), CampingRenderer::fakeChair);

        // Key bindings and their per-tick polling; presses are sent to the server as KeyPress packets.
        RedforestRebornModKeys.ALL.forEach(KeyMappingHelper::registerKeyMapping);
        // Runs at the end of every client tick; tick receives a sender that wraps each key in a
        // KeyPress payload, which the receiver registered in RedforestRebornModFabric handles on
        // the server.
        ClientTickEvents.END_CLIENT_TICK.register(client ->
                RedforestRebornModKeys.tick(key -> ClientPlayNetworking.send(new KeyPress(key))));

        // Screens are matched to menus by menu type, so opening a CAMPFIRE_POT or BACKGUI menu on
        // the client builds its screen through these constructors.
        MenuScreens.register(CampingAndRamping.CAMPFIRE_POT.get(), CampfirePotScreen::new);
        MenuScreens.register(CampingAndRamping.BACKGUI.get(), BackpackScreen::new);
    }
}
