// Stand-in for Minecraft 1.20.1: MinecraftClient; tasks run on its tick, render draws the screen into
// a recording DrawContext at the mouse position.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static class_310 field_1700;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    private final class_1041 field_1704 = new class_1041();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_634 field_1762;

    public class_310() {
        field_1700 = this;
    }

    public static class_310 method_1551() {
        return field_1700;
    }

    public class_634 method_1562() {
        return field_1762;
    }

    public class_1041 method_22683() {
        return field_1704;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Only drains the queue, whereas Minecraft's tick updates the game and runs queued tasks from
     * its render loop instead.
     */
    public void method_1574() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
    }

    public void connect(class_3244 connection) {
        field_1762 = new class_634(connection);
        field_1724 = new class_746(this, new class_1937(true));
    }

    public class_332 render() {
        class_332 context = new class_332();
        field_1755.method_25394(context, (int) (field_1729.method_1603() * field_1704.method_4486() / field_1704.method_4480()),
            (int) (field_1729.method_1604() * field_1704.method_4502() / field_1704.method_4507()), 0);
        return context;
    }
}
