// Stand-in for Minecraft 1.20.1: KeyBinding.
package net.minecraft;

public class class_304 {
    private final int code;

    public class_304(String translationKey, int code, String category) {
        this.code = code;
    }

    /**
     * Ignores scanCode, unlike Minecraft for unknown keys.
     */
    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }
}
