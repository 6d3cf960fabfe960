// Stand-in for Minecraft 1.20.1: Item.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int field_8013;

    public class_1792(class_1793 settings) {
        this.field_8013 = settings.field_8020;
    }

    public final int method_7882() {
        return field_8013;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Holds no PASS result, unlike Minecraft.
        return new class_1271<>(user.method_5998(hand));
    }

    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        int field_8020 = 64;

        public class_1793 method_7889(int maxCount) {
            this.field_8020 = maxCount;
            return this;
        }
    }
}
