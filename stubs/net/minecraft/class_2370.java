// Stand-in for Minecraft 1.20.1: SimpleRegistry, entries by id both ways.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    void add(class_2960 id, T entry) {
        if (entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(entry, id);
    }

    @Override
    public T method_10223(class_2960 id) {
        // Unknown ids give null; Minecraft's defaulted registries return their default entry.
        return entries.get(id);
    }

    @Override
    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
