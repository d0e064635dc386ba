package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.impl.Mixins;

/**
 * Stand-in for Fabric Loader: finds each mod on the classpath by its fabric.mod.json, applies the
 * mixins of its mixin configs, then creates its client entry points and starts them.
 */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    /** What the game's launcher does before the client starts. */
    public void launch(ClassLoader loader) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            URI uri = url.toURI();
            Path root = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent();
            mods.put(mod.get("id").getAsString(), new ModContainer(root));
            for (JsonElement config : list(mod, "mixins")) Mixins.apply(loader, read(loader.getResource(config.getAsString())));
            found.add(mod);
        }
        // Only client entry points run here; Fabric Loader also runs each mod's main entry points
        // first.
        for (JsonObject mod : found) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement entry : entrypoints == null ? List.<JsonElement>of() : list(entrypoints, "client")) {
                Class<?> type = Class.forName(entry.getAsString(), true, loader);
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    public static JsonObject read(URL url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    public static Iterable<JsonElement> list(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : List.of();
    }
}
