// Stand-in (see README).
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
}
