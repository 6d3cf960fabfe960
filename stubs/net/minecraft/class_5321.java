// Stand-in for Minecraft 1.20.1: RegistryKey.
package net.minecraft;

public class class_5321<T> {
    private final class_2960 field_25138;

    /**
     * Keys with equal ids are distinct, unequal objects here, whereas Minecraft interns them.
     */
    public class_5321(class_2960 value) {
        this.field_25138 = value;
    }
}
