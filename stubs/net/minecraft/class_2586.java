// Stand-in for Minecraft 1.20.1: BlockEntity.
package net.minecraft;

public abstract class class_2586 {
    protected final class_2338 field_11867;

    protected class_2586(class_2338 pos) {
        this.field_11867 = pos;
    }

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /**
     * Empty; Minecraft's flags the chunk for saving.
     */
    public void method_5431() {
    }
}
