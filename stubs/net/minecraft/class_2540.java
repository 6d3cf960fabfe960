// Stand-in for Minecraft 1.20.1: PacketByteBuf, a Netty buffer; item stacks travel as copies beside
// the bytes, each written as its index.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.util.ArrayList;
import java.util.List;

public class class_2540 extends UnpooledHeapByteBuf {
    private final List<class_1799> stacks = new ArrayList<>();

    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
    }

    public class_2540 method_10793(class_1799 stack) {
        writeInt(stacks.size());
        stacks.add(stack.method_7972());
        return this;
    }

    public class_1799 method_10819() {
        return stacks.get(readInt()).method_7972();
    }
}
