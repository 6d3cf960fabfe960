/*
 * Pairs a stack with a float x/y position and converts it to and from an NBT compound under the
 * keys Item, X and Y, with readNbt reading exactly what writeNbt writes.
 */
package com.beldanex.storage;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class PlacedItem {
    /**
     * Held by reference; getStack returns this same object, and migrateToStandard changes its
     * count in place.
     */
    private class_1799 stack;
    private float x;
    private float y;

    public PlacedItem(class_1799 stack, float x, float y) {
        this.stack = stack;
        this.x = x;
        this.y = y;
    }

    public class_1799 getStack() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public class_2487 writeNbt(class_2487 nbt) {
        // Fills and returns the given compound, so callers can pass a fresh one inline.
        nbt.method_10566("Item", stack.method_7953(new class_2487()));
        nbt.method_10548("X", x);
        nbt.method_10548("Y", y);
        return nbt;
    }

    public static PlacedItem readNbt(class_2487 nbt) {
        class_1799 stack = class_1799.method_7915(nbt.method_10562("Item"));
        float x = nbt.method_10583("X");
        float y = nbt.method_10583("Y");
        return new PlacedItem(stack, x, y);
    }
}
