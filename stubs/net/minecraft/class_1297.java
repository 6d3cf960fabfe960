// Stand-in for Minecraft 1.20.1: Entity.
package net.minecraft;

public abstract class class_1297 {
    private final class_1937 field_6002;
    /**
     * Fixed; nothing in this stub moves it.
     */
    private class_2338 field_22468 = new class_2338(0, 64, 0);

    protected class_1297(class_1937 world) {
        this.field_6002 = world;
    }

    public class_1937 method_37908() {
        return field_6002;
    }

    public class_2338 method_24515() {
        return field_22468;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
    }
}
