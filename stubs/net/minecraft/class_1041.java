// Stand-in for Minecraft 1.20.1: Window, 854 by 480 pixels at GUI scale 2.
package net.minecraft;

public class class_1041 {
    public int method_4480() {
        return 854;
    }

    public int method_4507() {
        return 480;
    }

    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
