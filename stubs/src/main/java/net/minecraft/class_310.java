package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for the game client (class_310): the one instance that the host makes and drives. */
public class class_310 {

    private static class_310 instance;

    /** The player, or null outside a world. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** The open screen, or null. */
    public class_437 field_1755;

    private final class_1041 window;
    private final class_1060 textures = new class_1060();
    private final class_374 toasts = new class_374();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    public class_1060 method_1531() { return textures; }

    public class_374 method_1566() { return toasts; }

    /** Sets the screen; a new one gets the window's size and the text renderer, then its init runs. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    /** Queues a task for the client thread; the host runs them between commands. */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
