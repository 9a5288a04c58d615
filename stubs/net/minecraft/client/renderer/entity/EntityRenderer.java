// Stand-in for Minecraft's EntityRenderer: extracts invisibility and light, then submits.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        state.isInvisible = entity.isInvisible();
        // Packs only block light, shifted left by 4; Minecraft's also packs sky light into the
        // high bits.
        state.lightCoords = getBlockLightLevel(entity, entity.blockPosition()) << 4;
    }

    public void submit(S state, PoseStack stack, SubmitNodeCollector node, CameraRenderState camera) {
    }

    protected int getBlockLightLevel(T entity, BlockPos pos) {
        return entity.level().getBlockLight(pos);
    }
}
