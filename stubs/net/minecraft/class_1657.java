// Stand-in for Minecraft 1.20.1: PlayerEntity.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1297 {
    private final class_1661 field_7514 = new class_1661(this);
    private final class_1730 field_7486 = new class_1730();
    public final class_1723 field_7498;
    public class_1703 field_7512;

    protected class_1657(class_1937 world) {
        super(world);
        this.field_7498 = new class_1723(field_7514, !world.field_9236, this);
        this.field_7512 = field_7498;
    }

    public class_1661 method_31548() {
        return field_7514;
    }

    public class_1730 method_7274() {
        return field_7486;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return field_7514.method_7391();
    }

    public class_1799 method_6079() {
        // Always empty; Minecraft returns the off-hand slot's stack.
        return class_1799.field_8037;
    }

    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_2338 pos = method_24515();
        class_1542 entity = new class_1542(method_37908(), pos.method_10263(), pos.method_10264(), pos.method_10260(), stack);
        method_37908().method_8649(entity);
        return entity;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7346() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    public void method_5773() {
        field_7514.method_7381();
    }

    public void method_5652(class_2487 nbt) {
        nbt.method_10566("Inventory", field_7514.method_7384(new class_2499()));
        nbt.method_10566("EnderItems", field_7486.method_7660());
    }

    public void method_5749(class_2487 nbt) {
        field_7514.method_7397(nbt.method_10554("Inventory", 10));
        if (nbt.method_10573("EnderItems", 9)) field_7486.method_7659(nbt.method_10554("EnderItems", 10));
    }
}
