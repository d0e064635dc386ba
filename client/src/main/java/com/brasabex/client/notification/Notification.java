/*
 * Immutable notification holding a type, title, body, creation time and lifetime in milliseconds,
 * with helpers that compare elapsed wall-clock time against that lifetime.
 */
package com.brasabex.client.notification;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record Notification(
        Type   type,
        String title,
        String body,
        long   createdAt,
        long   durationMs
) {
    @Environment(EnvType.CLIENT)
    public enum Type { WHISPER, EVENT, ALERT }

    public boolean isExpired() {
        return System.currentTimeMillis() - createdAt > durationMs;
    }

    /** 0.0 = bildirim yeni doğdu, 1.0 = tamamen doldu */
    public float getProgress() {
        // Example: 1500 ms into a 3000 ms lifetime gives 0.5; any time past the lifetime caps at
        // 1.
        return Math.min(1f,
                (float)(System.currentTimeMillis() - createdAt) / durationMs);
    }
}
