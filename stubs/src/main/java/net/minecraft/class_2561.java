package net.minecraft;

/** Stand-in for chat text: a plain string with no styles. */
public final class class_2561 {

    private final String text;

    private class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String text) { return new class_2561(text); }

    public static class_2561 method_43473() { return new class_2561(""); }

    public String getString() { return text; }
}
