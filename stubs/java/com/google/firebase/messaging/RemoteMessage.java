// Stand-in for Firebase Messaging's RemoteMessage: a push message holding a Bundle; data entries and notification keys read from it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The bundle's string entries that are neither notification keys nor the host's own (sender, ids, type). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !isHostKey(key)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the bundle has no notification keys. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (isNotificationKey(key)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    static boolean isNotificationKey(String key) {
        return key.startsWith("gcm.n.") || key.startsWith("gcm.notification.");
    }

    static boolean isHostKey(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("collapse_key") || key.equals("message_type");
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle bundle) {
            this.title = read(bundle, "title");
            this.body = read(bundle, "body");
        }

        private static String read(Bundle bundle, String name) {
            String value = bundle.getString("gcm.n." + name);
            return value != null ? value : bundle.getString("gcm.notification." + name);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
