/*
 * Carries a single string under brasabex:sync_stats with a hand-written codec that moves raw UTF-8
 * bytes with no length prefix.
 */
package com.brasabex.client.network;

import java.nio.charset.StandardCharsets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

@Environment(EnvType.CLIENT)
public record SyncStatsPayload(String data) implements class_8710 {

    public static final class_8710.class_9154<SyncStatsPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("brasabex", "sync_stats"));


    public static final class_9139<class_9129, SyncStatsPayload> CODEC =
            new class_9139<class_9129, SyncStatsPayload>() {
                @Override
                public SyncStatsPayload decode(class_9129 buf) {
                    // Decoding takes every remaining readable byte as the string, so this payload
                    // must be the last data in the buffer.
                    byte[] bytes = new byte[buf.readableBytes()];
                    buf.method_52979(bytes);
                    return new SyncStatsPayload(new String(bytes, StandardCharsets.UTF_8));
                }

                @Override
                public void encode(class_9129 buf, SyncStatsPayload value) {
                    // No length is written, so decode relies on the packet ending exactly where
                    // these bytes end.
                    buf.method_52983(value.data().getBytes(StandardCharsets.UTF_8));
                }
            };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
