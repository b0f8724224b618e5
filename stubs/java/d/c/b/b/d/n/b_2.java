// Stand-in for the Cast framework's CastContext (shrunk name d.c.b.b.d.n.b): one per application, built from the options provider the manifest names.
package d.c.b.b.d.n;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.MediaInfo;

public class b_2 {
    private static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static b_2 instance;

    private final Context appContext;
    public final c_2 castOptions;
    public final o c_4;

    private b_2(Context appContext, c_2 castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
        this.c_4 = new o();
    }

    /**
     * The first call reads the provider class from the application's meta-data, makes it and
     * asks it for the cast options. Later calls from the same application get the same context.
     */
    public static synchronized b_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A host that makes a new Application (a test runner does, for each test) gets a new context.
        if (instance == null || instance.appContext != app) {
            instance = new b_2(app, readOptions(app));
        }
        return instance;
    }

    private static c_2 readOptions(Context app) {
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
        e provider;
        try {
            provider = (e) Class.forName(providerName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException ex) {
            throw new IllegalStateException("Cannot make the options provider " + providerName, ex);
        }
        return provider.b(app);
    }

    public o c() {
        return c_4;
    }

    /** Test hook: a cast device connects; the session manager starts a session with it. */
    public static void connectDevice(Context context) {
        a(context).c_4.start();
    }

    /** Test hook (and the notification's stop action): the device disconnects and the session ends. */
    public static void disconnectDevice(Context context) {
        a(context).c_4.end();
    }

    /** Test hook: the media the connected device has loaded, or null. */
    public static MediaInfo loadedMedia(Context context) {
        d_2 session = a(context).c_4.a();
        return session == null ? null : session.c().loadedMedia();
    }
}
