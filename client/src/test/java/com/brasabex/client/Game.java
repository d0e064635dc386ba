package com.brasabex.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the stand-in host as README's start command does, in a class loader of its own so that
 * no game state carries over between tests, and returns what the host prints.
 */
final class Game {

    private interface Step { void run() throws Exception; }

    private final ClassLoader loader;
    private Object host;
    /** What the host printed while starting: the mod's start and the loading overlay. */
    final String start;

    Game() throws Exception {
        URL[] urls = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(Game::url).toArray(URL[]::new);
        loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        start = capture(() -> host = loader.loadClass("net.minecraft.client.main.Main")
                .getConstructor(String.class).newInstance("Player"));
    }

    String run(String... commands) throws Exception {
        return run(List.of(commands));
    }

    String run(List<String> commands) throws Exception {
        return capture(() -> {
            for (String command : commands) host.getClass().getMethod("command", String.class).invoke(host, command);
        });
    }

    /** Pushes a notification card, as other code of the game does, made ageMs ago. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void push(String type, String title, long ageMs, long durationMs) throws Exception {
        Class<?> card = loader.loadClass("com.brasabex.client.notification.Notification");
        Class<Enum> types = (Class<Enum>) loader.loadClass("com.brasabex.client.notification.Notification$Type");
        Object notification = card.getConstructors()[0].newInstance(
                Enum.valueOf(types, type), title, "body", System.currentTimeMillis() - ageMs, durationMs);
        loader.loadClass("com.brasabex.client.notification.NotificationManager")
                .getMethod("push", card).invoke(null, notification);
    }

    /** Each line must stand whole in the output. */
    static void assertHas(String output, String... lines) {
        List<String> printed = output.lines().toList();
        for (String line : lines) assertTrue(printed.contains(line), "no line \"" + line + "\" in:\n" + output);
    }

    private String capture(Step step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static URL url(String path) {
        try {
            return Path.of(path).toUri().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
