// Stand-in for Minecraft's ItemModelResolver: fills an item's render state, which submits the item.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        // Keeps only the item and ignores context and entity; Minecraft's resolves the model for
        // that display context.
        state.item = stack.isEmpty() ? null : stack.getItem();
    }

    public static class ItemStackRenderState {
        private Item item;

        public boolean isEmpty() {
            return this.item == null;
        }

        public void submit(PoseStack stack, SubmitNodeCollector node, int light, int overlay, int outlineColor) {
            node.submit(this.item, new Matrix4f(stack.last()), light, overlay, outlineColor);
        }
    }
}
