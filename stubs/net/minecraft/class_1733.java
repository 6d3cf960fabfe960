// Stand-in for Minecraft 1.20.1: ShulkerBoxScreenHandler.
package net.minecraft;

public class class_1733 extends class_1703 {
    private final class_1263 field_7867;

    public class_1733(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(27));
    }

    public class_1733(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3917.field_17341, syncId);
        this.field_7867 = inventory;
        // Plain slots; Minecraft's refuse shulker boxes.
        for (int i = 0; i < 27; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerSlots(playerInventory, 84);
    }
}
