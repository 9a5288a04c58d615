// Stand-in for Minecraft's ItemFrameRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.MapRenderer;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.core.Direction;
import net.minecraft.world.level.saveddata.maps.MapId;

public class ItemFrameRenderState extends EntityRenderState {
    public Direction direction;
    public int rotation;
    public boolean isGlowFrame;
    public MapId mapId;
    public final ItemModelResolver.ItemStackRenderState item = new ItemModelResolver.ItemStackRenderState();
    public final MapRenderer.MapRenderState mapRenderState = new MapRenderer.MapRenderState();
    public final BlockModelResolver.BlockModelRenderState frameModel = new BlockModelResolver.BlockModelRenderState();
}
