/*
 * Unlike the game's client main class, which parses its options and opens a window with a render
 * loop, this one drives the game from lines of standard input, one command each.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_11223;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_425;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9779;

/**
 * Stand-in host: the game client's main class, doing the game's part and no more. It loads the
 * mods through the Fabric Loader stand-in, renders one frame of the loading overlay, then plays
 * the game from commands read one a line from standard input (README.md lists them), printing
 * what the mods draw, send and play.
 */
public final class Main {

    private static final int F1 = 290;

    /**
     * A fixed scaled size of 427 by 240, while the game's size follows the window and the GUI
     * scale.
     */
    private final class_310 client = new class_310(new class_1041(427, 240));
    private final class_329 hud = new class_329();
    private final class_9779 tick = new class_9779();
    private final String username;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // --username is read only as the first two arguments, while the game's option parser takes
        // it anywhere among its other options.
        Main game = new Main(args.length > 1 && args[0].equals("--username") ? args[1] : "Player");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                game.command(line);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("bad arguments: " + line);
            }
        }
    }

    public Main(String username) throws Exception {
        this.username = username;
        // Here the game launches the loader, the reverse of Fabric, whose launcher loads the mods
        // before it calls the game's main.
        FabricLoader.getInstance().launch(Main.class.getClassLoader());
        new class_425().render(new class_332(), 0, 0, 0f);
        client.runTasks();
    }

    public void command(String line) throws InterruptedException {
        String[] words = line.strip().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        class_746 player = client.field_1724;
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "" -> { }
            case "join" -> join();
            case "packet" -> packet(arg);
            case "game", "overlay" -> ClientReceiveMessageEvents.GAME.invoker()
                    .onReceiveGameMessage(class_2561.method_43470(arg), words[0].equals("overlay"));
            case "chat" -> ClientReceiveMessageEvents.CHAT.invoker()
                    .onReceiveChatMessage(class_2561.method_43470(arg), null, null, null, Instant.now());
            case "key" -> key(Integer.parseInt(arg));
            case "wait" -> Thread.sleep(Long.parseLong(arg));
            case "frame" -> frame();
            case "player", "command" -> {
                if (player == null) System.out.println("not in a world");
                else if (words[0].equals("command")) player.field_3944.method_45730(arg);
                else setPlayer(player, arg.split(" "));
            }
            case "type", "click", "scroll" -> {
                String[] n = arg.split(" ");
                if (screen == null) System.out.println("no screen open");
                else if (words[0].equals("type")) for (char c : arg.toCharArray()) screen.method_25400(c, 0);
                else if (words[0].equals("click")) screen.method_25402(Double.parseDouble(n[0]), Double.parseDouble(n[1]), 0);
                else screen.method_25401(Double.parseDouble(n[0]), Double.parseDouble(n[1]), 0, Double.parseDouble(n[2]));
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
        client.runTasks();
    }

    /** The player joins a server: the JOIN listeners run, and what they send is printed. */
    private void join() {
        client.field_1724 = new class_746(username);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.field_1724.field_3944, payload -> {
            class_2960 id = payload.method_56479().id();
            class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playC2S().codec(id);
            if (codec == null) throw new IllegalArgumentException("no C2S codec for " + id);
            class_9129 buf = new class_9129();
            codec.encode(buf, payload);
            System.out.println("sent " + id + " " + codec.decode(buf));
        }, client);
    }

    private static void setPlayer(class_746 player, String[] v) {
        player.health = Float.parseFloat(v[0]);
        player.hunger.foodLevel = Integer.parseInt(v[1]);
        player.air = Integer.parseInt(v[2]);
        player.field_7520 = Integer.parseInt(v[3]);
        player.field_7510 = Float.parseFloat(v[4]);
    }

    /** The server sends TEXT's UTF-8 bytes as the payload ID. */
    private void packet(String arg) {
        String[] p = arg.split(" ", 2);
        int colon = p[0].indexOf(':');
        class_2960 id = colon < 0 ? class_2960.method_60656(p[0])
                : class_2960.method_60655(p[0].substring(0, colon), p[0].substring(colon + 1));
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(id);
        ClientPlayNetworking.PlayPayloadHandler<class_8710> receiver = ClientPlayNetworking.receiver(id);
        if (codec == null || receiver == null) {
            System.out.println("no codec or receiver for " + id);
            return;
        }
        class_9129 buf = new class_9129();
        buf.method_52983((p.length > 1 ? p[1] : "").getBytes(StandardCharsets.UTF_8));
        receiver.receive(codec.decode(buf), new ClientPlayNetworking.Context() { });
    }

    /** A key goes to the open screen; with none, F1 hides the HUD and other keys press their bindings. Then a tick. */
    private void key(int code) {
        if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
        else if (code == F1) client.field_1690.field_1842 = !client.field_1690.field_1842;
        else KeyBindingHelper.press(code);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** The vanilla HUD, the HUD callbacks, the open screen, then the toasts. */
    private void frame() {
        // A frame is drawn only on the frame command, not in a render loop, and the vanilla HUD
        // draws just the XP level and the scoreboard sidebar.
        class_332 ctx = new class_332();
        if (client.field_1724 != null && !client.field_1690.field_1842) {
            class_11223.drawExperienceLevel(ctx, client.field_1772, client.field_1724.field_7520);
            hud.renderScoreboardSidebar(ctx, tick);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, tick);
        if (client.field_1755 != null) client.field_1755.method_25394(ctx, 0, 0, 0f);
        client.method_1566().render(client.method_22683().method_4486(), client.field_1772);
    }
}
