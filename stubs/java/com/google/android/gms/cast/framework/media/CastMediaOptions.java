// Stand-in for the Cast framework's CastMediaOptions: the media receiver, controller activity and notification options.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    public final String mediaIntentReceiverClassName;
    public final String expandedControllerActivityClassName;
    public final NotificationOptions notificationOptions;

    /**
     * Drops the image picker, which the Cast SDK's CastMediaOptions keeps.
     */
    public CastMediaOptions(String mediaIntentReceiverClassName, String expandedControllerActivityClassName, Object imagePicker,
             NotificationOptions notificationOptions, boolean disableRemoteControlNotification) {
        this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.notificationOptions = notificationOptions;
    }
}
