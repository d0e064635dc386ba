package com.brasabex.client;

import com.brasabex.client.hud.Metin2HudOverlay;
import com.brasabex.client.keybind.KeybindManager;
import com.brasabex.client.network.ClientNetworking;
import com.brasabex.client.network.ClientVerification;
import com.brasabex.client.notification.NotificationRenderer;
import com.brasabex.client.whisper.WhisperDetector;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-only entry point. It registers each module once, then adds the server-pack resources as
 * an always-enabled built-in pack.
 */
@Environment(EnvType.CLIENT)
public class BrasaBexClient implements ClientModInitializer {

    /**
     * Same id as the "ilkkanclient" literals used for the HUD textures and key names, so renaming
     * it means changing each of those too.
     */
    public static final String MOD_ID = "ilkkanclient";
    public static final Logger LOGGER = LoggerFactory.getLogger("ElleVioClient");

    @Override
    public void onInitializeClient() {
        LOGGER.info("İlk Kan Client Modu Yükleniyor...");

        // ── Mevcut modüller ──────────────────────────────────────────────
        ClientNetworking.register();        // Sunucudan paket al
        ClientVerification.register();      // Sunucu doğrulaması
        Metin2HudOverlay.register();        // Metin2 HUD overlay
        NotificationRenderer.register();    // Oyun içi bildirim popup'u
        WhisperDetector.register();         // Özel mesaj tespiti
        KeybindManager.register();          // L, P, J, G, N, ` tuşları

        // ── Server Resource Pack'i yerleşik paket olarak kaydet ─────────
        FabricLoader.getInstance()
                .getModContainer(MOD_ID)
                .ifPresent(modContainer ->
                        ResourceManagerHelper.registerBuiltinResourcePack(
                                class_2960.method_60655(MOD_ID, "server-pack"),
                                modContainer,
                                ResourcePackActivationType.ALWAYS_ENABLED
                        )
                );

        // This still runs when no mod container has the id "ilkkanclient", and in that case
        // server-pack is not registered.
        LOGGER.info("Tüm modüller başarıyla yüklendi!");
    }
}
