// Stand-in for Minecraft's MapRenderer: submits a map's render state.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.joml.Matrix4f;

public class MapRenderer {
    /**
     * Only the data is kept and the id is ignored; Minecraft's also prepares the map texture from
     * the id.
     */
    public void extractRenderState(MapId id, MapItemSavedData data, MapRenderState state) {
        state.data = data;
    }

    public void render(MapRenderState state, PoseStack stack, SubmitNodeCollector node, boolean active, int light) {
        node.submit(state.data, new Matrix4f(stack.last()), light, 0, 0);
    }

    public static class MapRenderState {
        public MapItemSavedData data;
    }
}
