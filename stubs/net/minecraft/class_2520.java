// Stand-in for Minecraft 1.20.1: NbtElement (1 byte, 5 float, 8 string, 9 list, 10 compound).
package net.minecraft;

public interface class_2520 {
    byte method_10711();

    class_2520 method_10707();
}
