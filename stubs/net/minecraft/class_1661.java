// Stand-in for Minecraft 1.20.1: PlayerInventory, the 36 main slots (0-8 the hotbar).
package net.minecraft;

public class class_1661 implements class_1263 {
    public class_1657 field_7546;
    /**
     * Main slots only; Minecraft adds four armor slots and one off-hand slot.
     */
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    @Override
    public int method_5439() {
        return field_7547.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_7547.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_7547.set(slot, stack);
    }

    @Override
    public void method_5431() {
    }

    public class_1799 method_7391() {
        // No hotbar check: Minecraft gives empty outside 0-8, while here 9-35 read main slots.
        return field_7547.get(field_7545);
    }

    /** Fills matching stacks first, then empty slots; true when anything went in. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slotStack = field_7547.get(i);
                if (pass == 0 && !slotStack.method_7960() && class_1799.method_31577(slotStack, stack)) {
                    int amount = Math.min(stack.method_7947(), slotStack.method_7914() - slotStack.method_7947());
                    slotStack.method_7933(amount);
                    stack.method_7934(amount);
                } else if (pass == 1 && slotStack.method_7960()) {
                    field_7547.set(i, stack.method_7971(stack.method_7947()));
                }
            }
        }
        return stack.method_7947() < before;
    }

    /**
     * Empty; Minecraft ticks every stack here.
     */
    public void method_7381() {
    }

    public void method_7388() {
        for (int i = 0; i < field_7547.size(); i++) {
            field_7546.method_7329(field_7547.get(i), true, false);
            field_7547.set(i, class_1799.field_8037);
        }
    }

    public class_2499 method_7384(class_2499 list) {
        return class_1730.writeSlots(this, list);
    }

    public void method_7397(class_2499 list) {
        class_1730.readSlots(this, list);
    }
}
