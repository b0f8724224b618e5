/*
 * Supplies the Cast framework's configuration. getCastOptions builds notification options that
 * name InicioActivity and wraps them in media options with MediaIntentReceiver. It returns these
 * inside a CastOptions together with an empty list and default launch options. Each call builds
 * new objects and keeps no state. getAdditionalSessionProviders contributes nothing.
 */
package com.branevan.tvlatino;

import android.content.Context;

import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import d.c.b.b.d.n.g;
import d.c.b.b.d.n.h;
import d.c.b.b.d.n.k;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the cast configuration handed back from getCastOptions. Every list of icons and strings below is
 * identical; only the first notification set and mediaOptions reach the returned value.
 */
public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // This differs from the later copies only in naming InicioActivity as the fourth argument,
        // where they pass null. It is the instance that mediaOptions carries, so changes to
        // notification icons or strings take effect only here.
        NotificationOptions notificationOptions = new NotificationOptions(NotificationOptions.DEFAULT_ACTIONS, NotificationOptions.DEFAULT_COMPACT_ACTION_INDICES, 10000L,
                InicioActivity.class.getName(), h.cast_ic_notification_small_icon,
                h.cast_ic_notification_stop_live_stream, h.cast_ic_notification_pause, h.cast_ic_notification_play,
                h.cast_ic_notification_skip_next, h.cast_ic_notification_skip_prev, h.cast_ic_notification_forward,
                h.cast_ic_notification_forward10, h.cast_ic_notification_forward30, h.cast_ic_notification_rewind,
                h.cast_ic_notification_rewind10, h.cast_ic_notification_rewind30, h.cast_ic_notification_disconnect,
                g.cast_notification_image_size, k.cast_casting_to_device, k.cast_stop_live_stream, k.cast_pause,
                k.cast_play, k.cast_skip_next, k.cast_skip_prev, k.cast_forward, k.cast_forward_10, k.cast_forward_30,
                k.cast_rewind, k.cast_rewind_10, k.cast_rewind_30, k.cast_disconnect, null);
        // Holds the same string as defaultReceiverClassName below; only this variable reaches the
        // returned options.
        String receiverClassName = MediaIntentReceiver.class.getName();
        // Default notification options without a target activity; the result is discarded
        new NotificationOptions(NotificationOptions.DEFAULT_ACTIONS, NotificationOptions.DEFAULT_COMPACT_ACTION_INDICES, 10000L, null,
                h.cast_ic_notification_small_icon,
                h.cast_ic_notification_stop_live_stream, h.cast_ic_notification_pause, h.cast_ic_notification_play,
                h.cast_ic_notification_skip_next, h.cast_ic_notification_skip_prev, h.cast_ic_notification_forward,
                h.cast_ic_notification_forward10, h.cast_ic_notification_forward30, h.cast_ic_notification_rewind,
                h.cast_ic_notification_rewind10, h.cast_ic_notification_rewind30, h.cast_ic_notification_disconnect,
                g.cast_notification_image_size, k.cast_casting_to_device, k.cast_stop_live_stream, k.cast_pause,
                k.cast_play, k.cast_skip_next, k.cast_skip_prev, k.cast_forward, k.cast_forward_10, k.cast_forward_30,
                k.cast_rewind, k.cast_rewind_10, k.cast_rewind_30, k.cast_disconnect, null);
        // Names MediaIntentReceiver and InicioActivity and embeds the notificationOptions that
        // name InicioActivity; the null third argument and false last argument are passed as they
        // are.
        CastMediaOptions mediaOptions = new CastMediaOptions(receiverClassName, InicioActivity.class.getName(), null, notificationOptions, false);
        // Stays empty up to the return; nothing is added to it.
        ArrayList<String> supportedNamespaces = new ArrayList<>();
        // Default-constructed, with no settings changed before it is returned.
        LaunchOptions launchOptions = new LaunchOptions();
        // This value, and defaultNotificationOptions, feed only the CastMediaOptions that is
        // discarded below.
        String defaultReceiverClassName = MediaIntentReceiver.class.getName();
        NotificationOptions defaultNotificationOptions = new NotificationOptions(NotificationOptions.DEFAULT_ACTIONS, NotificationOptions.DEFAULT_COMPACT_ACTION_INDICES,
                10000L, null, h.cast_ic_notification_small_icon,
                h.cast_ic_notification_stop_live_stream, h.cast_ic_notification_pause, h.cast_ic_notification_play,
                h.cast_ic_notification_skip_next, h.cast_ic_notification_skip_prev, h.cast_ic_notification_forward,
                h.cast_ic_notification_forward10, h.cast_ic_notification_forward30, h.cast_ic_notification_rewind,
                h.cast_ic_notification_rewind10, h.cast_ic_notification_rewind30, h.cast_ic_notification_disconnect,
                g.cast_notification_image_size, k.cast_casting_to_device, k.cast_stop_live_stream, k.cast_pause,
                k.cast_play, k.cast_skip_next, k.cast_skip_prev, k.cast_forward, k.cast_forward_10, k.cast_forward_30,
                k.cast_rewind, k.cast_rewind_10, k.cast_rewind_30, k.cast_disconnect, null);
        // Default media options; the result is discarded
        new CastMediaOptions(defaultReceiverClassName, null, null, defaultNotificationOptions, false);
        // The result depends only on the empty list, the default launch options and mediaOptions
        // built above. The string id, the three booleans and the double are fixed literals, and
        // context is never read, so every call yields the same settings.
        return new CastOptions("CC1AD845", supportedNamespaces, false, launchOptions, true, mediaOptions, true, 0.05000000074505806);
    }

    /**
     * Returns null, adding no session providers of its own; context is not read.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
