// Stand-in for the Cast framework's CastOptions: the options the provider gives the CastContext.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

public class CastOptions {
    public final String receiverApplicationId;
    public final CastMediaOptions mediaOptions;

    /**
     * Drops the namespaces, launch options and session settings, which the Cast SDK's CastOptions
     * keeps.
     */
    public CastOptions(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverApplicationWhenEndingSession,
               LaunchOptions launchOptions, boolean resumeSavedSession, CastMediaOptions mediaOptions,
               boolean enableReconnectionService, double volumeDelta) {
        if (receiverApplicationId == null || receiverApplicationId.isEmpty()) {
            throw new IllegalArgumentException("receiver application id must not be empty");
        }
        this.receiverApplicationId = receiverApplicationId;
        this.mediaOptions = mediaOptions;
    }
}
