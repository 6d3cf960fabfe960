// Stand-in for Minecraft 1.20.1: NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> field_11515 = new HashMap<>();

    public class_2520 method_10566(String key, class_2520 element) {
        return field_11515.put(key, element);
    }

    public void method_10548(String key, float value) {
        method_10566(key, new class_2494(value));
    }

    public void method_10567(String key, byte value) {
        method_10566(key, new class_2481(value));
    }

    public void method_10582(String key, String value) {
        method_10566(key, new class_2519(value));
    }

    public float method_10583(String key) {
        // Only a float entry reads; Minecraft converts any number.
        return field_11515.get(key) instanceof class_2494 f ? f.value() : 0;
    }

    public byte method_10571(String key) {
        // Only a byte entry reads; Minecraft converts any number.
        return field_11515.get(key) instanceof class_2481 b ? b.value() : 0;
    }

    public String method_10558(String key) {
        return field_11515.get(key) instanceof class_2519 s ? s.value() : "";
    }

    public class_2487 method_10562(String key) {
        return field_11515.get(key) instanceof class_2487 nbt ? nbt : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        if (field_11515.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type)) return list;
        return new class_2499();
    }

    public boolean method_10573(String key, int type) {
        // No any-number type 99 here, unlike Minecraft's.
        return field_11515.containsKey(key) && field_11515.get(key).method_10711() == type;
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        field_11515.forEach((key, element) -> copy.method_10566(key, element.method_10707()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 nbt && nbt.field_11515.equals(field_11515);
    }

    @Override
    public int hashCode() {
        return field_11515.hashCode();
    }
}
