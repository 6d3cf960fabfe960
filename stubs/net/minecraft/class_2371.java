// Stand-in for Minecraft 1.20.1: DefaultedList.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> field_11107;

    protected class_2371(List<E> delegate) {
        this.field_11107 = delegate;
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) values));
    }

    @Override
    public E get(int index) {
        return field_11107.get(index);
    }

    @Override
    public E set(int index, E element) {
        // No null check here; Minecraft's rejects a null element.
        return field_11107.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        field_11107.add(index, element);
    }

    @Override
    public int size() {
        return field_11107.size();
    }
}
