// Stand-in for the Cast framework's CastContext: one per application, built from the options provider the manifest names.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.MediaInfo;

public class CastContext {
    private static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final Context appContext;
    public final CastOptions castOptions;
    public final SessionManager sessionManager;

    private CastContext(Context appContext, CastOptions castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager();
    }

    /**
     * The first call reads the provider class from the application's meta-data, makes it and
     * asks it for the cast options. Later calls from the same application get the same context.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        // Any thread is accepted here, whereas the Cast framework throws IllegalStateException
        // when this is called off the main thread.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A host that makes a new Application (a test runner does, for each test) gets a new context.
        if (instance == null || instance.appContext != app) {
            instance = new CastContext(app, readOptions(app));
        }
        return instance;
    }

    private static CastOptions readOptions(Context app) {
        String providerName;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            providerName = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Package not found: " + app.getPackageName(), e);
        }
        if (providerName == null) {
            throw new IllegalStateException("The application's manifest has no meta-data " + OPTIONS_PROVIDER_KEY);
        }
        OptionsProvider provider;
        try {
            provider = (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException ex) {
            throw new IllegalStateException("Cannot make the options provider " + providerName, ex);
        }
        return provider.getCastOptions(app);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** Test hook: a cast device connects; the session manager starts a session with it. */
    public static void connectDevice(Context context) {
        getSharedInstance(context).sessionManager.start();
    }

    /** Test hook (and the notification's stop action): the device disconnects and the session ends. */
    public static void disconnectDevice(Context context) {
        getSharedInstance(context).sessionManager.end();
    }

    /** Test hook: the media the connected device has loaded, or null. */
    public static MediaInfo loadedMedia(Context context) {
        CastSession session = getSharedInstance(context).sessionManager.getCurrentCastSession();
        return session == null ? null : session.getRemoteMediaClient().loadedMedia();
    }
}
