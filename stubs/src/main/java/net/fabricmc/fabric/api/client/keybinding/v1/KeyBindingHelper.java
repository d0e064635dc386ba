package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_304;

/** Stand-in for Fabric API's key binding registry: one binding per translation key. */
public final class KeyBindingHelper {

    private static final Map<String, class_304> BINDINGS = new LinkedHashMap<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        if (BINDINGS.putIfAbsent(binding.translationKey, binding) != null)
            throw new IllegalArgumentException("Key binding " + binding.translationKey + " is registered twice");
        return binding;
    }

    /** A key goes down with no screen open: each binding bound to it counts a press. */
    public static void press(int code) {
        for (class_304 binding : BINDINGS.values()) if (binding.code == code) binding.press();
    }
}
