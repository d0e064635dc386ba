/*
 * Keeps at most four notifications in arrival order in one static deque. Expired ones are dropped
 * on each push and read, and the oldest is evicted when the deque is full.
 */
package com.brasabex.client.notification;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NotificationManager {

    private static final int MAX_VISIBLE = 4;
    private static final Deque<Notification> queue = new ArrayDeque<>();

    public static void push(Notification n) {
        queue.removeIf(Notification::isExpired);
        if (queue.size() >= MAX_VISIBLE) queue.pollFirst();
        queue.addLast(n);
    }

    public static List<Notification> getActive() {
        queue.removeIf(Notification::isExpired);
        // Returns a copy, so later pushes or clears do not change a list a caller already holds.
        return new ArrayList<>(queue);
    }

    public static void clear() { queue.clear(); }
}
