/*
 * Keeps the shared whisper state in static fields: one conversation per exact player name in
 * insertion order, the active tab's name, and the window state that the HUD and screen read.
 * Incoming messages create or extend a conversation, mark it unread and lift CLOSED to MINIMIZED,
 * while outgoing ones only record history. Opening the screen marks the active conversation read,
 * and closing the last conversation returns the state to CLOSED.
 */
package com.brasabex.client.whisper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Aktif whisper sohbetlerinin global yöneticisi.
 */
@Environment(EnvType.CLIENT)
public class WhisperManager {

    @Environment(EnvType.CLIENT)
    public enum WindowState {
        /** Kapalı. */
        CLOSED,
        /** Pencereyi gizle — sağ kenarda envelope HUD göster. */
        MINIMIZED,
        /** Pencere açık. */
        OPEN
    }

    private static final LinkedHashMap<String, WhisperConversation> convos = new LinkedHashMap<>();
    private static String        activePlayer = null;
    private static WindowState   state        = WindowState.CLOSED;

    // ── Mesaj ekleme ───────────────────────────────────────

    public static void onIncoming(String sender, String body) {
        // Keys are case-sensitive, so differently cased names open separate conversations.
        WhisperConversation c = convos.computeIfAbsent(sender, WhisperConversation::new);
        c.add(new WhisperMessage(sender, body, System.currentTimeMillis(), false));
        c.unread = true;
        // The first conversation to arrive becomes active; later ones do not take focus.
        if (activePlayer == null) activePlayer = sender;
        // Only CLOSED is raised, so an OPEN window stays open and a MINIMIZED one stays minimized.
        if (state == WindowState.CLOSED) state = WindowState.MINIMIZED;
    }

    public static void onOutgoing(String recipient, String body) {
        class_310 mc = class_310.method_1551();
        // Falls back to the literal author label when no player exists.
        String me = mc.field_1724 != null ? mc.field_1724.method_5477().getString() : "Sen";
        WhisperConversation c = convos.computeIfAbsent(recipient, WhisperConversation::new);
        c.add(new WhisperMessage(me, body, System.currentTimeMillis(), true));
        if (activePlayer == null) activePlayer = recipient;
    }

    // ── Pencere kontrolü ───────────────────────────────────

    public static void openScreen() {
        // Does nothing when there are no conversations, leaving the state unchanged.
        if (convos.isEmpty()) return;
        class_310.method_1551().method_1507(new WhisperScreen());
        state = WindowState.OPEN;
        markActiveRead();
    }

    public static void minimize() {
        if (state == WindowState.OPEN) state = WindowState.MINIMIZED;
    }

    public static void closeConversation(String name) {
        convos.remove(name);
        if (name.equals(activePlayer)) {
            // Falls back to the earliest remaining conversation in insertion order.
            activePlayer = convos.isEmpty() ? null : convos.keySet().iterator().next();
        }
        if (convos.isEmpty()) state = WindowState.CLOSED;
    }

    public static void setActivePlayer(String name) {
        activePlayer = name;
        markActiveRead();
    }

    public static void markActiveRead() {
        if (activePlayer != null && convos.containsKey(activePlayer))
            convos.get(activePlayer).unread = false;
    }

    // ── Sorgulama ──────────────────────────────────────────

    public static boolean hasUnread() {
        return convos.values().stream().anyMatch(c -> c.unread);
    }

    public static Map<String, WhisperConversation> getConversations() {
        return Collections.unmodifiableMap(convos);
    }

    public static String      getActivePlayer() { return activePlayer; }
    public static WindowState getState()        { return state; }
    public static void        setState(WindowState s) { state = s; }
}
