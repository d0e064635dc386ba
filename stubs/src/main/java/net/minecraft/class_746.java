package net.minecraft;

/** Stand-in for the local player: the values that the HUD reads, set by the host. */
public class class_746 {

    private final class_2561 name;
    public float health = 20;
    public int air = 300;
    /** XP level. */
    public int field_7520;
    /** XP progress, 0..1. */
    public float field_7510;
    public final class_1702 hunger = new class_1702();
    public final class_634 field_3944 = new class_634();

    public class_746(String name) { this.name = class_2561.method_43470(name); }

    public float method_6032() { return health; }
    public float method_6063() { return 20; }
    public class_1702 method_7344() { return hunger; }
    public int method_5669() { return air; }
    public int method_5748() { return 300; }
    public class_2561 method_5477() { return name; }

    /** Plays a sound: printed. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println("sound " + sound.id() + " " + volume + " " + pitch);
    }
}
