package net.minecraft;

/** Stand-in for a toast: updated and drawn in its own box by the toast manager. */
public interface class_368 {

    enum class_369 {
        /** SHOW. */
        field_2210,
        /** HIDE. */
        field_2209
    }

    void method_61989(class_374 manager, long msSinceShown);

    class_369 method_61988();

    void method_1986(class_332 ctx, class_327 tr, long startTime);

    int method_29049();

    int method_29050();
}
