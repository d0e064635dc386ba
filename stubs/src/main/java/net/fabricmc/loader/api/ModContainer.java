package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for a loaded mod: the root of its files, where its fabric.mod.json lies. */
public record ModContainer(Path root) {}
