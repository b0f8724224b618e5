// Stand-in for Firebase Messaging's FirebaseMessaging: the topic name pattern and the instance id taking topic operations.
package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

public final class FirebaseMessaging {
    public static final Pattern TOPIC_NAME_PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    public final FirebaseInstanceId instanceId = new FirebaseInstanceId();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
