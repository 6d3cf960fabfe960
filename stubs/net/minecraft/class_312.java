// Stand-in for Minecraft 1.20.1: Mouse; x and y are in window pixels.
package net.minecraft;

public class class_312 {
    public double field_1795;
    public double field_1794;

    public double method_1603() {
        return field_1795;
    }

    public double method_1604() {
        return field_1794;
    }
}
