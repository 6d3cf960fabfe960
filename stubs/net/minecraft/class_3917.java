// Stand-in for Minecraft 1.20.1: ScreenHandlerType; the client makes its handler through it.
package net.minecraft;

public class class_3917<T extends class_1703> {
    /**
     * Only three types exist in this stub, whereas Minecraft defines many more.
     */
    public static final class_3917<class_1707> field_17326 = new class_3917<>(class_1707::method_19248);
    public static final class_3917<class_1707> field_17327 = new class_3917<>(class_1707::method_19251);
    public static final class_3917<class_1733> field_17341 = new class_3917<>(class_1733::new);
    private final class_3918<T> field_17344;

    public class_3917(class_3918<T> factory) {
        this.field_17344 = factory;
    }

    public T method_17434(int syncId, class_1661 playerInventory) {
        return field_17344.create(syncId, playerInventory);
    }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
