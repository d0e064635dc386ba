/*
 * Registers the client-to-server auth payload and, on every join to a play server, sends one
 * AuthPayload whose text is SECRET and VERSION joined by a colon.
 */
package com.brasabex.client.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

@Environment(EnvType.CLIENT)
public class ClientVerification {

    private static final String SECRET  = "<AUTH_SECRET>";
    private static final String VERSION = "1.0.0";

    public static void register() {
        // The payload type has to be registered before any AuthPayload is sent through the JOIN
        // handler.
        PayloadTypeRegistry.playC2S().register(AuthPayload.ID, AuthPayload.CODEC);

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                sender.sendPacket(new AuthPayload(SECRET + ":" + VERSION))
        );
    }
}
