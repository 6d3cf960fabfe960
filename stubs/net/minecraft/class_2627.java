// Stand-in for Minecraft 1.20.1: ShulkerBoxBlockEntity.
package net.minecraft;

public class class_2627 extends class_2621 {
    public class_2627(class_2338 pos) {
        super(pos);
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.shulkerBox");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return new class_1733(syncId, playerInventory, this);
    }
}
