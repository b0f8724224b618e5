// Stand-in for the Cast framework's MediaIntentReceiver: takes the media notification's actions; stop casting ends the session.
package com.google.android.gms.cast.framework.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastContext;

public class MediaIntentReceiver extends BroadcastReceiver {
    public static final String ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only stop casting is handled; the framework's receiver handles more actions.
        if (ACTION_STOP_CASTING.equals(intent.getAction())) {
            CastContext.disconnectDevice(context);
        }
    }
}
