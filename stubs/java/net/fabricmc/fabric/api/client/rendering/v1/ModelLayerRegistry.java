// Stand-in (see README).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRenderers;

public final class ModelLayerRegistry {
    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) {
        EntityRenderers.registerLayer(layer, provider::createModelData);
    }

    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createModelData();
    }
}
