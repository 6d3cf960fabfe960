// Stand-in for Minecraft 1.20.1: BlockPos.
package net.minecraft;

/**
 * Lacks equals and hashCode, unlike Minecraft's, which compare coordinates.
 */
public class class_2338 {
    private final int field_11175;
    private final int field_11174;
    private final int field_11173;

    public class_2338(int x, int y, int z) {
        this.field_11175 = x;
        this.field_11174 = y;
        this.field_11173 = z;
    }

    public int method_10263() {
        return field_11175;
    }

    public int method_10264() {
        return field_11174;
    }

    public int method_10260() {
        return field_11173;
    }
}
