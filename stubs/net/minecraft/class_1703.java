// Stand-in for Minecraft 1.20.1: ScreenHandler, its slots and cursor stack.
package net.minecraft;

public abstract class class_1703 {
    private final class_3917<?> field_17493;
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private class_1799 field_29205 = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return field_17493;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** Stand-in helper: the player's main rows from (8, y), the hotbar 58 below. */
    protected void addPlayerSlots(class_1661 playerInventory, int y) {
        for (int i = 0; i < 27; i++) method_7621(new class_1735(playerInventory, 9 + i, 8 + i % 9 * 18, y + i / 9 * 18));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(playerInventory, i, 8 + i * 18, y + 58));
    }

    public class_1799 method_34255() {
        return field_29205;
    }

    public void method_34254(class_1799 stack) {
        this.field_29205 = stack;
    }

    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** On the server the cursor stack goes back to the player's inventory, or is dropped. */
    public void method_7595(class_1657 player) {
        if (player instanceof class_3222 && !field_29205.method_7960()) {
            player.method_31548().method_7394(field_29205);
            player.method_7329(field_29205, false, false);
            field_29205 = class_1799.field_8037;
        }
    }
}
