package net.fabricmc.fabric.api.resource;

/** Stand-in for how a built-in resource pack is enabled. */
public enum ResourcePackActivationType { ALWAYS_ENABLED }
