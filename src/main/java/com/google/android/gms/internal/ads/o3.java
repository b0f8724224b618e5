/*
 * Binder interface that declares no methods beyond those of IInterface.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface o3 extends IInterface {
}
