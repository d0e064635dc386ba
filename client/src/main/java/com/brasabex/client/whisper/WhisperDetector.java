package com.brasabex.client.whisper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Gelen /msg whisper mesajlarını tespit eder.
 *
 * Desteklenen format:
 *   [Gönderen -> Sen] mesaj
 */
@Environment(EnvType.CLIENT)
public class WhisperDetector {

    /**
     * Call this once only. Each call registers another set of listeners, so every message would be
     * parsed again.
     */
    public static void register() {
        // Oyun mesajları (whisper dahil)
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // Overlay messages never count as whispers.
            if (overlay) return;
            parse(message.getString());
        });
        // Sunucudan gelen chat mesajları (bazı sunucular whisper'ı buradan gönderir)
        ClientReceiveMessageEvents.CHAT.register((message, signed, sender, params, time) ->
            parse(message.getString())
        );
        // Giden /msg komutlarını takip et
        ClientSendMessageEvents.ALLOW_COMMAND.register(cmd -> {
            trackOutgoing(cmd);
            // Returning true lets every command through; tracking never blocks sending.
            return true;
        });
    }

    // ── Gelen mesaj parse ──────────────────────────────────

    private static void parse(String raw) {
        // Format: [SenderName -> MyName] Message body
        if (raw.startsWith("[") && raw.contains("->")) {
            int arrow = raw.indexOf("->");
            int close = raw.indexOf("]");
            // The first ']' must come after the first "->". For example, "[A -> B] hi" gives
            // sender "A", recipient "B" and body "hi".
            if (arrow < 0 || close < 0 || close < arrow) return;

            String sender    = raw.substring(1, arrow).strip();
            String recipient = raw.substring(arrow + 2, close).strip();
            String body      = close + 1 < raw.length()
                               ? raw.substring(close + 1).strip() : "";

            class_310 mc = class_310.method_1551();
            // The recipient is compared with this name ignoring case.
            String myName = mc.field_1724 != null ? mc.field_1724.method_5477().getString() : "";

            // Yalnızca bize gelen whisper'ları işle (başka oyuncunun whisper'ını değil)
            if (!recipient.equalsIgnoreCase(myName)) return;

            WhisperManager.onIncoming(sender, body);
            WhisperToast.show(sender, body);
            playPling(mc);
        }
    }

    // ── Giden mesaj takibi ─────────────────────────────────

    private static void trackOutgoing(String cmd) {
        // Format: msg/w <hedef> <mesaj>
        String[] parts = cmd.split(" ", 3);
        // A limit of 3 keeps the spaces inside the message. "msg Bob hi there" gives "msg", "Bob"
        // and "hi there". A command with no text is not recorded.
        if (parts.length < 3) return;
        String base = parts[0].toLowerCase();
        if (!base.equals("msg") && !base.equals("w")) return;
        WhisperManager.onOutgoing(parts[1], parts[2]);
    }

    // ── Ses efekti ─────────────────────────────────────────

    private static void playPling(class_310 mc) {
        if (mc.field_1724 == null) return;
        // Zaten açık pencere varken ses yok
        if (WhisperManager.getState() == WhisperManager.WindowState.OPEN) return;
        // The sound is queued with execute instead of being played inside the message callback.
        mc.execute(() ->
            mc.field_1724.method_5783(class_3417.field_14622.comp_349(), 0.6f, 1.4f)
        );
    }
}
