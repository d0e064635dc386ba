/*
 * Holds the capped, arrival-ordered message history for one player, plus an unread flag that
 * WhisperManager sets on incoming messages and clears when the conversation is viewed.
 */
package com.brasabex.client.whisper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Tek bir oyuncuyla olan whisper sohbet geçmişini tutar.
 */
@Environment(EnvType.CLIENT)
public class WhisperConversation {

    private static final int MAX = 80;

    public final String playerName;
    /** Okunmamış mesaj varsa true. */
    public boolean unread = false;

    private final List<WhisperMessage> messages = new ArrayList<>();

    public WhisperConversation(String playerName) {
        this.playerName = Objects.requireNonNull(playerName);
    }

    public void add(WhisperMessage msg) {
        if (msg == null) return;
        messages.add(msg);
        // Drops the oldest entry once the list passes MAX, so the 81st message evicts the first
        // and at most 80 remain.
        if (messages.size() > MAX) messages.remove(0);
    }

    public List<WhisperMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }
}
