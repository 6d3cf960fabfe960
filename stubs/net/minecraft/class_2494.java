// Stand-in for Minecraft 1.20.1: NbtFloat.
package net.minecraft;

public record class_2494(float value) implements class_2520 {
    public byte method_10711() {
        return 5;
    }

    public class_2520 method_10707() {
        return this;
    }
}
