// Stand-in for Minecraft 1.20.1: ServerPlayerEntity; opens screens on its client and syncs the open
// handler's slots and cursor to it each tick.
package net.minecraft;

import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    private int field_13986;

    public class_3222(MinecraftServer server, class_1937 world) {
        super(world);
        this.field_13995 = server;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != field_7498) method_7346();
        int syncId = field_13986 = field_13986 % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        class_2540 buf = new class_2540();
        // Opening data and title go straight into a client task rather than an open-screen packet,
        // so the client screen appears only when its queue is next drained.
        if (factory instanceof ExtendedScreenHandlerFactory extended) extended.writeScreenOpeningData(this, buf);
        class_2561 title = factory.method_5476();
        class_310 client = field_13987.client;
        client.execute(() -> {
            class_746 player = client.field_1724;
            class_3917 type = handler.method_17358();
            player.field_7512 = type instanceof ExtendedScreenHandlerType extendedType
                ? extendedType.create(syncId, player.method_31548(), buf) : type.method_17434(syncId, player.method_31548());
            client.method_1507(((class_3929.class_3930) class_3929.method_17540(type)).create(player.field_7512, player.method_31548(), title));
        });
        field_7512 = handler;
        return OptionalInt.of(syncId);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1703 handler = field_7512;
        // Copies every slot and the cursor each tick and overwrites the client's, whereas
        // Minecraft sends only the stacks that changed.
        List<class_1799> stacks = handler.field_7761.stream().map(slot -> slot.method_7677().method_7972()).toList();
        class_1799 cursor = handler.method_34255().method_7972();
        class_310 client = field_13987.client;
        client.execute(() -> {
            class_1703 clientHandler = client.field_1724.field_7512;
            if (clientHandler.field_7763 != handler.field_7763) return;
            for (int i = 0; i < stacks.size(); i++) clientHandler.field_7761.get(i).method_7673(stacks.get(i));
            clientHandler.method_34254(cursor);
        });
    }
}
