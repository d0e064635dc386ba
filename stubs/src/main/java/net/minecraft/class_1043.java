package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for a texture made from an image. */
public class class_1043 extends class_1044 {

    public class_1043(Supplier<String> name, class_1011 image) {}
}
