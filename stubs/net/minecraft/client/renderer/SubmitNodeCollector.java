// Stand-in for Minecraft's SubmitNodeCollector: takes what is drawn, with its pose, light, overlay and outline.
package net.minecraft.client.renderer;

import org.joml.Matrix4f;

public interface SubmitNodeCollector {
    void submit(Object model, Matrix4f pose, int light, int overlay, int outlineColor);
}
