package com.beldanex;

import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * An integrated server and its client with one joined player, driven as the game drives them.
 * Screen positions are given inside the 176 by 166 screen, which sits at (125, 37) of the GUI.
 */
class Game {
    final MinecraftServer server = new MinecraftServer();
    final class_310 client = new class_310();
    final class_3222 player = server.connect(client);

    Game() {
        tick();
    }

    /** One server tick, then the client runs what reached it. */
    void tick() {
        server.method_3748(() -> true);
        client.method_1574();
    }

    static List<PlacedItem> placed(Object storage) {
        return ((BeldanexStorage) storage).beldanex$getPlacedItems();
    }

    void give(int slot, class_1792 item, int count) {
        player.method_31548().method_5447(slot, new class_1799(item, count));
    }

    void click(double x, double y, int button) {
        client.field_1755.method_25402(125 + x, 37 + y, button);
        tick();
    }

    void key(int keyCode, double x, double y) {
        client.field_1729.field_1795 = (125 + x) * 2;
        client.field_1729.field_1794 = (37 + y) * 2;
        client.field_1755.method_25404(keyCode, 0, 0);
        tick();
    }
}
