// Stand-in for the Cast framework's SessionProvider: only named, as the element type of OptionsProvider's extra providers.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
