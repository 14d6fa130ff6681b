/*
 * Defines a one-part entity model, a flat slab, and the layer definition that its root part is
 * baked from. The renderers use this same model for both the sleeping bag and the chair entity
 * types.
 */
package com.altetro.redforestreborn.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** One flat box, shared by both halves of the sleeping bag. */
public class ChairModel extends EntityModel<LivingEntityRenderState> {

	public ChairModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The box spans -8 to 8 on x and z, a full 16-pixel block, and -3 to 0 on y; the offset of
		// 24 puts it at 21 to 24, the bottom three pixels of model space, so it lies on the
		// ground.
		mesh.getRoot().addOrReplaceChild("bag", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -3.0F, -8.0F, 16.0F, 3.0F, 16.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
		return LayerDefinition.create(mesh, 64, 32);
	}
}
