/*
 * One renderer class serves both owl forms and the sleeping-bag entities. Each static factory
 * bakes a model layer, wraps it in OwlModel or ChairModel and pairs it with a texture and a shadow
 * radius. Rendering then uses a plain LivingEntityRenderState and the single texture fixed at
 * construction.
 */
package com.altetro.redforestreborn.client;

import com.altetro.redforestreborn.RedforestRebornMod;
import com.altetro.redforestreborn.entity.FlyingOwl;
import com.altetro.redforestreborn.entity.Owl;
import com.altetro.redforestreborn.entity.SleepingBag;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

/**
 * The model is typed to the base LivingEntityRenderState, so a model can only use fields that
 * state already has.
 */
public class CampingRenderer<T extends Mob> extends MobRenderer<T, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {

	public static final ModelLayerLocation OWL_LAYER = new ModelLayerLocation(RedforestRebornMod.id("owl"), "main");
	/**
	 * Both sleeping-bag factories bake this layer, so they share geometry and differ only in
	 * texture.
	 */
	public static final ModelLayerLocation CHAIR_LAYER = new ModelLayerLocation(RedforestRebornMod.id("sleeping_bag"), "main");
	public static final Identifier OWL_TEXTURE = RedforestRebornMod.id("textures/owl.png");
	public static final Identifier BAG_TEXTURE = RedforestRebornMod.id("textures/chairhand.png");
	public static final Identifier CHAIR_TEXTURE = RedforestRebornMod.id("textures/chairempty.png");
	public static final float OWL_SHADOW = 0.5F;

	/**
	 * Fixed per instance; it never changes with entity state.
	 */
	private final Identifier texture;

	public CampingRenderer(EntityRendererProvider.Context context, EntityModel<LivingEntityRenderState> model, Identifier texture, float shadow) {
		super(context, model, shadow);
		this.texture = texture;
	}

	public static CampingRenderer<Owl> owl(EntityRendererProvider.Context context) {
		// Walking and flying owls share layer, texture and shadow; only the boolean passed to
		// OwlModel differs.
		return new CampingRenderer<>(context, new OwlModel(context.bakeLayer(OWL_LAYER), false), OWL_TEXTURE, OWL_SHADOW);
	}

	public static CampingRenderer<FlyingOwl> flyingOwl(EntityRendererProvider.Context context) {
		return new CampingRenderer<>(context, new OwlModel(context.bakeLayer(OWL_LAYER), true), OWL_TEXTURE, OWL_SHADOW);
	}

	public static CampingRenderer<SleepingBag> sleepingBag(EntityRendererProvider.Context context) {
		// A shadow radius of 0 means no ground shadow is drawn under the bag.
		return new CampingRenderer<>(context, new ChairModel(context.bakeLayer(CHAIR_LAYER)), BAG_TEXTURE, 0.0F);
	}

	public static CampingRenderer<SleepingBag> fakeChair(EntityRendererProvider.Context context) {
		// Built for SleepingBag entities like sleepingBag, but uses CHAIR_TEXTURE instead of
		// BAG_TEXTURE.
		return new CampingRenderer<>(context, new ChairModel(context.bakeLayer(CHAIR_LAYER)), CHAIR_TEXTURE, 0.0F);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		// No extra fields are extracted, as nothing beyond the base living-entity state is read.
		return new LivingEntityRenderState();
	}

	/**
	 * Ignores the state, so every entity drawn by this renderer gets the same texture.
	 */
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		return texture;
	}
}
