package com.beldanex.example;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.storage.BeldanexStorage;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_490;
import net.minecraft.server.MinecraftServer;

/**
 * Runs inside the loader: a player joins, gets a few stacks, sees them become placed items, moves one
 * with the mouse in the inventory screen, then opens a chest whose slots become placed items.
 */
public class Example {
    static final MinecraftServer server = new MinecraftServer();
    static final class_310 client = new class_310();

    static void tick() {
        server.method_3748(() -> true);
        client.method_1574();
    }

    static void show(String what, Object serverStorage, Object clientStorage) {
        System.out.println("-- " + what);
        ((BeldanexStorage) serverStorage).beldanex$getPlacedItems().forEach(item -> System.out.println("server: " + item.getStack() + " at " + item.getX() + ", " + item.getY()));
        ((BeldanexStorage) clientStorage).beldanex$getPlacedItems().forEach(item -> System.out.println("client: " + item.getStack() + " at " + item.getX() + ", " + item.getY()));
    }

    public static void main(String[] args) {
        class_3222 player = server.connect(client);
        player.method_31548().method_5447(9, new class_1799(class_1802.field_20391, 32));
        player.method_31548().method_5447(10, new class_1799(class_1802.field_8831, 16));
        player.method_31548().method_5447(20, new class_1799(class_1802.field_20412, 5));
        tick();
        show("a tick turns the main slots into placed items", player.method_31548(), client.field_1724.method_31548());

        client.method_1507(new class_490(client.field_1724));
        tick();
        client.field_1755.method_25402(125 + 16, 37 + 92, 0);
        tick();
        System.out.println("-- clicked in the inventory screen, the cursor holds " + player.field_7512.method_34255());
        client.field_1755.method_25402(125 + 60, 37 + 100, 0);
        tick();
        show("clicked again, the stone lies where it was put", player.method_31548(), client.field_1724.method_31548());
        client.field_1729.field_1795 = (125 + 60) * 2;
        client.field_1729.field_1794 = (37 + 100) * 2;
        System.out.println("-- drawn with the mouse over the stone");
        client.render().drawn.forEach(System.out::println);
        client.field_1755.method_25419();

        BeldanexConfig.enableChests = true;
        class_2595 chest = new class_2595(new class_2338(0, 64, 0));
        chest.method_5447(0, new class_1799(class_1802.field_8634, 8));
        player.method_17355(chest);
        tick();
        show("a chest opened with enableChests on", chest, client.field_1724.field_7512.field_7761.get(0).field_7871);
    }
}
