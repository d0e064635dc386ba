package net.minecraft;

/** Stand-in for the render pipelines; the printed draws do not depend on them. */
public final class class_10799 {
    /** GUI_TEXTURED. */
    public static final class_10799 field_56883 = new class_10799();

    private class_10799() {}
}
