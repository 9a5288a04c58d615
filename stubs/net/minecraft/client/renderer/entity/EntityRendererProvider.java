// Stand-in for Minecraft's EntityRendererProvider and its Context of renderers and resolvers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.MapRenderer;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

/**
 * Unlike Minecraft's EntityRendererProvider, this stub declares no create method.
 */
public interface EntityRendererProvider<T extends Entity> {
    class Context {
        private final MapRenderer mapRenderer = new MapRenderer();
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();
        private final BlockModelResolver blockModelResolver = new BlockModelResolver();

        public MapRenderer getMapRenderer() {
            return this.mapRenderer;
        }

        public ItemModelResolver getItemModelResolver() {
            return this.itemModelResolver;
        }

        public BlockModelResolver getBlockModelResolver() {
            return this.blockModelResolver;
        }
    }
}
