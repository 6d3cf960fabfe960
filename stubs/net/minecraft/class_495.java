// Stand-in for Minecraft 1.20.1: ShulkerBoxScreen.
package net.minecraft;

public class class_495 extends class_465<class_1733> {
    public class_495(class_1733 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /**
     * Draws nothing, unlike Minecraft.
     */
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
