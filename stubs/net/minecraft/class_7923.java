// Stand-in for Minecraft 1.20.1: Registries.
package net.minecraft;

public class class_7923 {
    /**
     * Starts empty, unlike Minecraft.
     */
    public static final class_7922<class_1792> field_41178 = new class_2370<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>();
}
