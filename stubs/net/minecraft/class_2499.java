// Stand-in for Minecraft 1.20.1: NbtList.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> field_11523 = new ArrayList<>();

    public class_2487 method_10602(int index) {
        return get(index) instanceof class_2487 nbt ? nbt : new class_2487();
    }

    @Override
    public class_2520 get(int index) {
        return field_11523.get(index);
    }

    @Override
    public int size() {
        return field_11523.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        // No type check; Minecraft's list refuses an element of another type.
        field_11523.add(index, element);
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.method_10707()));
        return copy;
    }
}
