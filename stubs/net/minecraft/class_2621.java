// Stand-in for Minecraft 1.20.1: LootableContainerBlockEntity, 27 slots saved under "Items".
package net.minecraft;

public abstract class class_2621 extends class_2624 {
    private final class_1277 stacks = new class_1277(27);

    protected class_2621(class_2338 pos) {
        super(pos);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        class_1730.readSlots(this, nbt.method_10554("Items", 10));
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10566("Items", class_1730.writeSlots(this, new class_2499()));
    }

    @Override
    public int method_5439() {
        return stacks.method_5439();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // No loot table is rolled first, as Minecraft's does.
        return stacks.method_5438(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.method_5447(slot, stack);
    }
}
