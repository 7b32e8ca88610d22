// Stand-in for Minecraft's PoseStack: a stack of poses, each kept here as its scale on three axes.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1.0f, 1.0f, 1.0f});
    }

    public void pushPose() {
        poses.push(last().clone());
    }

    public void popPose() {
        poses.pop();
    }

    public void scale(float x, float y, float z) {
        float[] pose = last();
        pose[0] *= x;
        pose[1] *= y;
        pose[2] *= z;
    }

    public float[] last() {
        return poses.peek();
    }

    public boolean isEmpty() {
        return poses.size() == 1;
    }
}
