// Replacement for Fabric API: client-side channels; a sent packet reaches the server's receiver as a
// task on the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static void send(class_2960 channelName, class_2540 buf) {
        class_3244 handler = class_310.method_1551().method_1562().connection;
        handler.field_14148.execute(() -> ServerPlayNetworking.RECEIVERS.get(channelName)
            .receive(handler.field_14148, handler.field_14140, handler, buf, (id, b) -> ServerPlayNetworking.send(handler.field_14140, id, b)));
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
