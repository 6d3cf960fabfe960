// Stand-in for Minecraft 1.20.1: ServerPlayNetworkHandler, the server end of the in-process connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final MinecraftServer field_14148;
    public final class_3222 field_14140;
    public final class_310 client;

    public class_3244(MinecraftServer server, class_3222 player, class_310 client) {
        this.field_14148 = server;
        this.field_14140 = player;
        this.client = client;
    }
}
