package app.messaging;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

/**
 * The push message holding a Bundle (field 2 of its parcel): RemoteMessage under the name MessageCreator builds.
 */
public final class ParcelableMessage extends RemoteMessage {
    /**
     * Passes the bundle to RemoteMessage; this class keeps nothing itself.
     */
    public ParcelableMessage(Bundle bundle) {
        super(bundle);
    }
}
