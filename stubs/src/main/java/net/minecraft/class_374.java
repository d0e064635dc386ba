package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the toast manager: keeps the toasts with the time each was added. */
public class class_374 {

    private final Map<class_368, Long> toasts = new LinkedHashMap<>();

    public void method_1999(class_368 toast) { toasts.put(toast, System.currentTimeMillis()); }

    /** One frame: updates each toast, drops the hidden ones and draws the rest down the top right corner. */
    public void render(int windowWidth, class_327 tr) {
        int y = 0;
        for (Iterator<Map.Entry<class_368, Long>> it = toasts.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<class_368, Long> e = it.next();
            class_368 toast = e.getKey();
            long age = System.currentTimeMillis() - e.getValue();
            toast.method_61989(this, age);
            if (toast.method_61988() == class_368.class_369.field_2209) {
                it.remove();
                continue;
            }
            toast.method_1986(new class_332(windowWidth - toast.method_29049(), y), tr, age);
            y += toast.method_29050();
        }
    }
}
