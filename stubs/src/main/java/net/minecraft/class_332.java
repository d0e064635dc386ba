package net.minecraft;

/**
 * Stand-in for the draw context of one frame: instead of rendering, it prints each draw on one
 * line, in window coordinates. A sprite outside the minecraft namespace with no PNG on the
 * classpath, and a texture that was never registered, print as MISSING.
 */
public class class_332 {

    /** Where this context's origin lies in the window. */
    private final int dx, dy;

    public class_332() { this(0, 0); }

    public class_332(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        System.out.println("fill " + at(x1, y1) + ".." + at(x2, y2) + color(argb));
    }

    public void method_25303(class_327 tr, String text, int x, int y, int argb) {
        System.out.println("text " + at(x, y) + color(argb) + " " + text);
    }

    public void method_27535(class_327 tr, class_2561 text, int x, int y, int argb) {
        method_25303(tr, text.getString(), x, y, argb);
    }

    public void method_27534(class_327 tr, class_2561 text, int centreX, int y, int argb) {
        method_25303(tr, text.getString(), centreX - tr.method_1727(text.getString()) / 2, y, argb);
    }

    /** A GUI sprite, read from assets/NAMESPACE/textures/gui/sprites/PATH.png. */
    public void method_52706(class_10799 pipeline, class_2960 id, int x, int y, int w, int h) {
        boolean missing = !id.namespace().equals("minecraft") && class_332.class.getClassLoader().getResource(
                "assets/" + id.namespace() + "/textures/gui/sprites/" + id.path() + ".png") == null;
        System.out.println("sprite " + id + " " + at(x, y) + " " + w + "x" + h + (missing ? " MISSING" : ""));
    }

    /** The u, v .. u + w, v + h part of a texW × texH texture registered under id. */
    public void method_25290(class_10799 pipeline, class_2960 id, int x, int y, float u, float v,
                             int w, int h, int texW, int texH) {
        boolean missing = class_310.method_1551().method_1531().get(id) == null;
        System.out.println("texture " + id + " " + at(x, y) + " " + w + "x" + h + (missing ? " MISSING" : ""));
    }

    private String at(int x, int y) { return (x + dx) + "," + (y + dy); }

    private static String color(int argb) { return String.format(" #%08X", argb); }
}
