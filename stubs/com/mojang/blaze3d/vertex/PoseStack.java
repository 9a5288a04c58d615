// Stand-in for Minecraft's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.push(new Matrix4f());
    }

    /**
     * Minecraft's last() returns a Pose holding pose and normal matrices; this stub keeps one
     * Matrix4f.
     */
    public Matrix4f last() {
        return this.poses.peek();
    }

    public void pushPose() {
        this.poses.push(new Matrix4f(last()));
    }

    public void popPose() {
        this.poses.pop();
    }

    public void translate(double x, double y, double z) {
        last().translate((float) x, (float) y, (float) z);
    }

    public void translate(Vec3 vec) {
        translate(vec.x(), vec.y(), vec.z());
    }

    public void scale(float x, float y, float z) {
        last().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        last().rotate(rotation);
    }
}
