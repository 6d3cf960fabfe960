// Stand-in for Minecraft 1.20.1: HandledScreens, the screen provider of each handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> field_17409 = new HashMap<>();

    static {
        method_17542(class_3917.field_17326, class_476::new);
        method_17542(class_3917.field_17327, class_476::new);
        method_17542(class_3917.field_17341, class_495::new);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1703> class_3930<T, ?> method_17540(class_3917<T> type) {
        return (class_3930<T, ?>) field_17409.get(type);
    }

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // A second provider for a type silently replaces the first, whereas Minecraft throws
        // IllegalStateException.
        field_17409.put(type, provider);
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
