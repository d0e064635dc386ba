package net.minecraft;

/** Stand-in for the player's hunger: the food level, 0..20. */
public class class_1702 {
    public int foodLevel = 20;

    public int method_7586() { return foodLevel; }
}
