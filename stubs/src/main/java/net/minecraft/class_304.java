package net.minecraft;

/** Stand-in for a key binding: counts the presses of its key until they are taken. */
public class class_304 {

    public final String translationKey;
    /** The GLFW key code. */
    public final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public void press() { presses++; }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
