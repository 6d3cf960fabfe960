// Stand-in for Minecraft 1.20.1: Screen; shift and control are held while their flags are set.
package net.minecraft;

public abstract class class_437 {
    public static boolean shiftDown;
    public static boolean controlDown;
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25432() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    /**
     * Always false, whereas Minecraft's Screen closes on Escape.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /**
     * Reads the static flag, whereas Minecraft polls both shift keys on the window.
     */
    public static boolean method_25442() {
        return shiftDown;
    }

    public static boolean method_25441() {
        return controlDown;
    }
}
