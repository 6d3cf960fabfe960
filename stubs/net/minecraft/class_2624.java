// Stand-in for Minecraft 1.20.1: LockableContainerBlockEntity, a container opened by its own handler.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
    protected class_2624(class_2338 pos) {
        super(pos);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
    }

    @Override
    public class_2561 method_5476() {
        return method_17823();
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // No lock check; Minecraft's returns null for a locked container.
        return method_5465(syncId, playerInventory);
    }

    protected abstract class_2561 method_17823();

    protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);
}
