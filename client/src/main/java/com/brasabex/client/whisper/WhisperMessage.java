package com.brasabex.client.whisper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Tek bir whisper mesajını temsil eder. */
@Environment(EnvType.CLIENT)
public record WhisperMessage(String author, String body, long timestamp, boolean outgoing) {}
