package net.minecraft;

import java.util.function.Function;

/** Stand-in for a packet codec: turns a value into bytes of a buffer and back. */
public interface class_9139<B, V> {

    V decode(B buf);

    void encode(B buf, V value);

    /** The codec of a value made of one field: the field's codec, its getter and the constructor. */
    static <B, V, T> class_9139<B, V> method_56434(class_9139<? super B, T> codec,
                                                   Function<V, T> getter, Function<T, V> constructor) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return constructor.apply(codec.decode(buf)); }

            @Override public void encode(B buf, V value) { codec.encode(buf, getter.apply(value)); }
        };
    }
}
