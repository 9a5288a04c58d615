// Stand-in for Minecraft's ItemFrameRenderer.
package net.minecraft.client.renderer.entity;

public final class ItemFrameRenderer {
    public static final String BLOCK_DISPLAY_CONTEXT = "item_frame";
}
