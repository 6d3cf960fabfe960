// Replacement for Fabric API: server-side channels; a sent packet reaches the client's receiver as a
// task on the client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        class_310 client = player.field_13987.client;
        client.execute(() -> ClientPlayNetworking.RECEIVERS.get(channelName).receive(client, client.method_1562(), buf, ClientPlayNetworking::send));
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
