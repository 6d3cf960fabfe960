// Stand-in for Minecraft 1.20.1: DrawContext; renders nothing and records what is drawn, items with
// their place and scale after the matrix transform.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String kind, class_1799 stack, float x, float y, float scale, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 field_44657 = new class_4587();

    public class_4587 method_51448() {
        return field_44657;
    }

    private void record(String kind, class_1799 stack, int x, int y, int color) {
        float[] m = field_44657.peek();
        drawn.add(new Drawn(kind, stack, m[0] + x * m[2], m[1] + y * m[3], m[2], color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Only the first corner is kept; x2 and y2 are dropped.
        record("fill", null, x1, y1, color);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        record("texture", null, x, y, 0);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item", stack, x, y, 0);
    }

    /**
     * Records nothing, whereas Minecraft draws the count and damage bar here.
     */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("tooltip", stack, x, y, 0);
    }
}
