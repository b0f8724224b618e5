/*
 * Holds a single compile-time int constant used as a resource identifier.
 */
package app.messaging;

public final class NotificationResources {
    public static final int fcm_fallback_notification_channel_label = 2131755142;
}
