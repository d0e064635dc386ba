package net.minecraft;

/** Stand-in for the frame's tick counter; the mod only hands it on. */
public final class class_9779 {}
