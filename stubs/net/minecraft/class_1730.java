// Stand-in for Minecraft 1.20.1: EnderChestInventory, saved with its slot numbers.
package net.minecraft;

public class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }

    public void method_7659(class_2499 list) {
        readSlots(this, list);
    }

    public class_2499 method_7660() {
        return writeSlots(this, new class_2499());
    }

    // Stand-in helpers: every saved inventory here keeps each stack with its "Slot" byte.
    static void readSlots(class_1263 inventory, class_2499 list) {
        for (int i = 0; i < inventory.method_5439(); i++) inventory.method_5447(i, class_1799.field_8037);
        for (int i = 0; i < list.size(); i++) {
            class_2487 nbt = list.method_10602(i);
            // Unlike Minecraft, no range check: a Slot past the end throws instead of being
            // skipped.
            inventory.method_5447(nbt.method_10571("Slot") & 255, class_1799.method_7915(nbt));
        }
    }

    static class_2499 writeSlots(class_1263 inventory, class_2499 list) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (inventory.method_5438(i).method_7960()) continue;
            class_2487 nbt = new class_2487();
            nbt.method_10567("Slot", (byte) i);
            list.add(inventory.method_5438(i).method_7953(nbt));
        }
        return list;
    }
}
