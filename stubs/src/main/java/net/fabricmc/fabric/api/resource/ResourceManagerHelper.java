package net.fabricmc.fabric.api.resource;

import java.nio.file.Files;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

/** Stand-in for Fabric API's resource manager helper. */
public final class ResourceManagerHelper {

    private ResourceManagerHelper() {}

    /** The pack is the folder resourcepacks/PATH/ inside the mod; false when the mod has no such folder. */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container,
                                                      ResourcePackActivationType activation) {
        if (!Files.isDirectory(container.root().resolve("resourcepacks/" + id.path()))) return false;
        System.out.println("resource pack " + id + " enabled (" + activation + ")");
        return true;
    }
}
