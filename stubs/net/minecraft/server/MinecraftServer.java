// Stand-in for Minecraft 1.20.1: the integrated server; tasks run on its tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<class_3222> players = new ArrayList<>();
    private final class_1937 world = new class_1937(false);

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_3748(BooleanSupplier shouldKeepTicking) {
        // shouldKeepTicking is ignored, whereas Minecraft passes it to world ticking; tasks always
        // wait for this tick.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        players.forEach(class_3222::method_5773);
    }

    /** Stand-in for a client joining the integrated server: makes both players and fires JOIN. */
    public class_3222 connect(class_310 client) {
        class_3222 player = new class_3222(this, world);
        player.field_13987 = new class_3244(this, player, client);
        client.connect(player.field_13987);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, (id, buf) -> ServerPlayNetworking.send(player, id, buf), this);
        return player;
    }
}
