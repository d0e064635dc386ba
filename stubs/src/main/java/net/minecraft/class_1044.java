package net.minecraft;

/** Stand-in for a texture; nothing is uploaded anywhere. */
public abstract class class_1044 {}
