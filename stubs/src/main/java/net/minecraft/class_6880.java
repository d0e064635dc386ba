package net.minecraft;

/** Stand-in for a registry holder; comp_349() is the value it holds. */
public record class_6880<T>(T comp_349) {}
