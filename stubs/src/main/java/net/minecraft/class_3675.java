package net.minecraft;

/** Stand-in for the input utilities; only the keyboard input type is used. */
public final class class_3675 {

    public enum class_307 {
        /** KEYSYM: the keyboard. */
        field_1668
    }
}
