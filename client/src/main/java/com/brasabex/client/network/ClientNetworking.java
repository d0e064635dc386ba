/*
 * Registers the server-to-client sync_stats payload and a receiver that splits its text on
 * semicolons into level, gems, yang and expPercent. These public static fields are what other
 * client code reads. Each keeps its last value until a later packet overwrites it.
 */
package com.brasabex.client.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class ClientNetworking {

    private static final Logger LOGGER = LoggerFactory.getLogger("ElleVioClient/Network");

    public static int level = 0;
    public static int gems = 0;
    public static long yang = 0L;
    public static float expPercent = 0f;

    public static void register() {
        // PayloadTypeRegistry ile payload kaydı
        PayloadTypeRegistry.playS2C().register(SyncStatsPayload.ID, SyncStatsPayload.CODEC);

        ClientPlayNetworking.registerGlobalReceiver(SyncStatsPayload.ID,
                (payload, context) -> {
                    // Example: "12;340;5000;0.75" gives level 12, gems 340, yang 5000 and
                    // expPercent 0.75; a shorter string updates only the leading fields.
                    String[] p = payload.data().split(";");
                    try {
                        if (p.length >= 1) level = Integer.parseInt(p[0].trim());
                        if (p.length >= 2) gems = Integer.parseInt(p[1].trim());
                        if (p.length >= 3) yang = Long.parseLong(p[2].trim());
                        if (p.length >= 4) expPercent = Float.parseFloat(p[3].trim());
                    } catch (NumberFormatException e) {
                        // Fields parsed before the bad value keep their new values, and later ones
                        // are left unchanged.
                        LOGGER.warn("Stat paketi çözümlenemedi: {}", payload.data());
                    }
                });

        LOGGER.info("Ağ iletişim paketi (brasabex:sync_stats) kaydedildi.");
    }
}
