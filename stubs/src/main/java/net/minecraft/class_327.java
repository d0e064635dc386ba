package net.minecraft;

/** Stand-in for the text renderer: each character is 6 px wide (a 5 px glyph and 1 px spacing). */
public class class_327 {

    public int method_1727(String text) { return 6 * text.codePointCount(0, text.length()); }
}
