// Stand-in for Minecraft 1.20.1: ChestBlockEntity.
package net.minecraft;

public class class_2595 extends class_2621 {
    public class_2595(class_2338 pos) {
        super(pos);
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.chest");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }
}
