/*
 * Registers six key bindings and, at the end of every client tick, acts on their presses. Each
 * DEFS key passes its command string to field_3944.method_45730, N opens WhisperManager's screen,
 * and the grave key flips SidebarToggle. bindings is filled before the tick handler is registered,
 * because the handler indexes it in step with DEFS.
 */
package com.brasabex.client.keybind;

import com.brasabex.client.hud.SidebarToggle;
import com.brasabex.client.whisper.WhisperManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeybindManager {

    /**
     * Each row holds the suffix for the key id, the GLFW key code as text (parsed back with
     * Integer.parseInt), and the string given to method_45730; row i maps to bindings[i].
     */
    private static final String[][] DEFS = {
        {"party",   String.valueOf(GLFW.GLFW_KEY_L), "party"},   // L — Parti
        {"sosyal",  String.valueOf(GLFW.GLFW_KEY_P), "sosyal"},  // P — Sosyal
        {"misyon",  String.valueOf(GLFW.GLFW_KEY_J), "misyon"},  // J — Misyon
        {"guild",   String.valueOf(GLFW.GLFW_KEY_G), "guild"},   // G — Lonca
    };

    private static class_304[] bindings;
    private static class_304   whisperKey;
    private static class_304   sidebarKey;

    public static void register() {
        bindings = new class_304[DEFS.length];
        for (int i = 0; i < DEFS.length; i++) {
            bindings[i] = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.ilkkanclient." + DEFS[i][0],
                class_3675.class_307.field_1668,
                Integer.parseInt(DEFS[i][1]),
                "category.ilkkanclient"
            ));
        }

        // N = Mesaj ekranını aç
        whisperKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.ilkkanclient.whisper",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_N,
            "category.ilkkanclient"
        ));

        sidebarKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.ilkkanclient.sidebar",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_GRAVE_ACCENT, // ` tuşu
            "category.ilkkanclient"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Keys are ignored when there is no player or while field_1755 is set.
            if (client.field_1724 == null || client.field_1755 != null) return;

            for (int i = 0; i < bindings.length; i++) {
                // Looping until method_1436 returns false handles every press it still reports,
                // not just one per tick.
                while (bindings[i].method_1436()) {
                    client.field_1724.field_3944.method_45730(DEFS[i][2]);
                }
            }

            while (whisperKey.method_1436()) {
                WhisperManager.openScreen();
            }

            while (sidebarKey.method_1436()) {
                SidebarToggle.toggle();
            }
        });
    }
}
