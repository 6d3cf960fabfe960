// Stand-in for Minecraft 1.20.1: InventoryScreen.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
    }

    /**
     * Empty, unlike Minecraft, which draws background and player.
     */
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
