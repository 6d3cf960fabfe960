// Stand-in for Minecraft 1.20.1: Items, a few vanilla items under their ids.
package net.minecraft;

public class class_1802 {
    /**
     * Plain items here; Minecraft registers these three as block items.
     */
    public static final class_1792 field_20391 = method_7991("stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8831 = method_7991("dirt", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20412 = method_7991("cobblestone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8634 = method_7991("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));

    private static class_1792 method_7991(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
