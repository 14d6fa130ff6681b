/*
 * Builds a four-box owl and poses its wings from a flag fixed in the constructor, not from the
 * render state. createBodyLayer declares the parts, and the constructor looks the two wings up by
 * the same child names, so a renamed child must change in both places. setupAnim sets only the
 * wing roll and never reads its argument, which is why the tests can pass null.
 */
package com.altetro.redforestreborn.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** Body, head and two wings; a flying owl spreads its wings. */
public class OwlModel extends EntityModel<LivingEntityRenderState> {

	/** Wing roll, in radians, of a flying owl. */
	public static final float WING_SPREAD = 1.2F;

	private final ModelPart leftWing;
	private final ModelPart rightWing;
	/**
	 * Set once per instance, so a given model always shows the wings either folded or spread,
	 * whatever the entity is doing.
	 */
	private final boolean flying;

	public OwlModel(ModelPart root, boolean flying) {
		super(root);
		this.leftWing = root.getChild("left_wing");
		this.rightWing = root.getChild("right_wing");
		this.flying = flying;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -4.0F, -2.5F, 6.0F, 8.0F, 5.0F), PartPose.offset(0.0F, 16.0F, 0.0F));
		root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 13).addBox(-3.0F, -5.0F, -3.0F, 6.0F, 5.0F, 6.0F), PartPose.offset(0.0F, 12.0F, 0.0F));
		// Both wings hang from the body's sides at x ±3, y 12.5. Each box extends outward from its
		// pivot (0 to 1 on the left, -1 to 0 on the right), so a roll about z swings it away from
		// the body.
		root.addOrReplaceChild("left_wing", CubeListBuilder.create().texOffs(22, 0).addBox(0.0F, 0.0F, -2.0F, 1.0F, 7.0F, 4.0F), PartPose.offset(3.0F, 12.5F, 0.0F));
		root.addOrReplaceChild("right_wing", CubeListBuilder.create().texOffs(22, 11).addBox(-1.0F, 0.0F, -2.0F, 1.0F, 7.0F, 4.0F), PartPose.offset(-3.0F, 12.5F, 0.0F));
		return LayerDefinition.create(mesh, 64, 32);
	}

	@Override
	public void setupAnim(LivingEntityRenderState state) {
		// Folded wings hang straight down; spread ones are rolled out to the sides.
		this.leftWing.zRot = this.flying ? -WING_SPREAD : 0.0F;
		this.rightWing.zRot = this.flying ? WING_SPREAD : 0.0F;
	}
}
