// Stand-in for Minecraft's BlockModelResolver: fills a block model's render state, which submits the block state.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockModelResolver {
    public void update(BlockModelRenderState state, BlockState blockState, String displayContext) {
        state.blockState = blockState;
    }

    public static class BlockModelRenderState {
        private BlockState blockState;

        public boolean isEmpty() {
            return this.blockState == null;
        }

        public void clear() {
            this.blockState = null;
        }

        public void submitWithZOffset(PoseStack stack, SubmitNodeCollector node, int light, int overlay, int outlineColor) {
            node.submit(this.blockState, new Matrix4f(stack.last()), light, overlay, outlineColor);
        }
    }
}
