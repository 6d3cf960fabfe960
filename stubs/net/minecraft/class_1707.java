// Stand-in for Minecraft 1.20.1: GenericContainerScreenHandler.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 field_17495;
    private final int field_17496;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        // Skips Minecraft's slot-count check and the inventory's onOpen call.
        super(type, syncId);
        this.field_17495 = inventory;
        this.field_17496 = rows;
        for (int i = 0; i < rows * 9; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerSlots(playerInventory, 84 + (rows - 3) * 18);
    }

    public static class_1707 method_19248(int syncId, class_1661 playerInventory) {
        return method_19245(syncId, playerInventory, new class_1277(27));
    }

    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, inventory, 3);
    }

    public static class_1707 method_19251(int syncId, class_1661 playerInventory) {
        return method_19247(syncId, playerInventory, new class_1277(54));
    }

    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(class_3917.field_17327, syncId, playerInventory, inventory, 6);
    }

    public int method_17388() {
        return field_17496;
    }
}
