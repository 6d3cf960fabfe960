// Stand-in for Minecraft 1.20.1: BarrelBlockEntity.
package net.minecraft;

public class class_3719 extends class_2621 {
    public class_3719(class_2338 pos) {
        super(pos);
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.barrel");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }
}
