// Stand-in for Play services' IObjectWrapper: a binder interface wrapping an object.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
