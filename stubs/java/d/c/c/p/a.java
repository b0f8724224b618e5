// Stand-in for Firebase Messaging's FirebaseMessaging (shrunk name d.c.c.p.a): the topic name pattern and the instance id taking topic operations.
package d.c.c.p;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

public final class a {
    public static final Pattern b = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static a instance;

    public final FirebaseInstanceId a = new FirebaseInstanceId();

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }
}
