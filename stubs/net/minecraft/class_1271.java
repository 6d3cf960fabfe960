// Stand-in for Minecraft 1.20.1: TypedActionResult.
package net.minecraft;

public class class_1271<T> {
    private final T field_5467;

    public class_1271(T value) {
        this.field_5467 = value;
    }

    /**
     * Stores no SUCCESS result.
     */
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(value);
    }
}
