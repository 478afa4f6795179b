// Stand-in for Minecraft 1.20.1's PoseStack: a stack of JOML pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void m_85837_(double x, double y, double z) {
        last().translate((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        last().scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        last().rotate(rotation);
    }

    public void m_85836_() {
        poses.addLast(new Matrix4f(last()));
    }

    public void m_85849_() {
        poses.removeLast();
    }

    /**
     * This returns a bare matrix, while Minecraft's last() gives a Pose that also holds a normal
     * matrix.
     */
    public Matrix4f last() {
        return poses.getLast();
    }
}
