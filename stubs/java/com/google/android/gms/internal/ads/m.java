// Stand-in for Google Mobile Ads' IAdOverlay interface (shrunk name com.google.android.gms.internal.ads.m), the calls its proxy o sends.
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface m {
    void a(int requestCode, int resultCode, Intent intent);

    void i(Bundle bundle);

    void h(Bundle bundle);

    void onResume();

    void onPause();

    void onDestroy();

    void C1();

    void n0();

    void x();

    void Z0();

    void a2();

    boolean x0();

    void i(IObjectWrapper wrapper);
}
