// Stand-in for Firebase's FirebaseInstanceId: takes topic operations ("S!topic" subscribe, "U!topic" unsubscribe) and keeps the subscribed topics.
package com.google.firebase.iid;

import java.util.Set;
import java.util.TreeSet;

public final class FirebaseInstanceId {
    private final Set<String> topics = new TreeSet<>();

    /** Queues a topic operation; here it takes effect at once. */
    public synchronized void queueTopicOperation(String operation) {
        String topic = operation.substring(2);
        if (operation.startsWith("S!")) {
            topics.add(topic);
        } else if (operation.startsWith("U!")) {
            topics.remove(topic);
        }
    }

    /** Test hook: the topics subscribed so far. */
    public synchronized Set<String> topics() {
        return new TreeSet<>(topics);
    }
}
