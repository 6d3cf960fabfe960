// Stand-in for Minecraft 1.20.1: ItemStack, an item with a count and NBT.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);
    private final class_1792 field_8038;
    private int field_8031;
    private class_2487 field_8040;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.field_8038 = item == null ? null : item.method_8389();
        this.field_8031 = count;
    }

    public boolean method_7960() {
        return this == field_8037 || field_8038 == null || field_8031 <= 0;
    }

    public class_1792 method_7909() {
        // Null for an empty stack; Minecraft returns the air item.
        return method_7960() ? null : field_8038;
    }

    public int method_7947() {
        return method_7960() ? 0 : field_8031;
    }

    public void method_7939(int count) {
        if (this != field_8037) this.field_8031 = count;
    }

    public void method_7933(int amount) {
        method_7939(field_8031 + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        return field_8038 == null ? 64 : field_8038.method_7882();
    }

    public class_1799 method_7971(int amount) {
        class_1799 split = method_7972();
        split.method_7939(Math.min(amount, method_7947()));
        method_7934(split.method_7947());
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(field_8038, field_8031);
        copy.field_8040 = field_8040 == null ? null : field_8040.method_10707();
        return copy;
    }

    public class_2487 method_7969() {
        return field_8040;
    }

    public class_2487 method_7948() {
        if (field_8040 == null) field_8040 = new class_2487();
        return field_8040;
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(field_8038)));
        nbt.method_10567("Count", (byte) method_7947());
        if (field_8040 != null) nbt.method_10566("tag", field_8040.method_10707());
        return nbt;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id"))), nbt.method_10571("Count"));
        if (nbt.method_10573("tag", 10)) stack.field_8040 = nbt.method_10562("tag").method_10707();
        return stack.method_7960() ? field_8037 : stack;
    }

    public static boolean method_31577(class_1799 stack, class_1799 otherStack) {
        return stack.method_7909() == otherStack.method_7909() && Objects.equals(stack.field_8040, otherStack.field_8040);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
