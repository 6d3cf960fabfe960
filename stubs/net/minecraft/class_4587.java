// Stand-in for Minecraft 1.20.1: MatrixStack, 2D translation and scale only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> field_20898 = new ArrayDeque<>();

    public class_4587() {
        field_20898.push(new float[] {0, 0, 1, 1});
    }

    public void method_22903() {
        field_20898.push(field_20898.peek().clone());
    }

    public void method_22909() {
        field_20898.pop();
    }

    public void method_46416(float x, float y, float z) {
        float[] m = field_20898.peek();
        m[0] += x * m[2];
        m[1] += y * m[3];
    }

    public void method_22905(float x, float y, float z) {
        float[] m = field_20898.peek();
        m[2] *= x;
        m[3] *= y;
    }

    /** Stand-in: the current transform as x, y, scale x, scale y. */
    public float[] peek() {
        return field_20898.peek();
    }
}
