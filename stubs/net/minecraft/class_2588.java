// Stand-in for Minecraft 1.20.1: TranslatableTextContent.
package net.minecraft;

public class class_2588 implements class_7417 {
    private final String field_11876;

    public class_2588(String key) {
        this.field_11876 = key;
    }

    public String method_11022() {
        return field_11876;
    }
}
