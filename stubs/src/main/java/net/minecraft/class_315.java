package net.minecraft;

/** Stand-in for the game options; only "HUD hidden" (F1) is used. */
public class class_315 {
    public boolean field_1842;
}
