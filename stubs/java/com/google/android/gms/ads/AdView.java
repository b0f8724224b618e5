// Stand-in for Google Mobile Ads' AdView: a FrameLayout a layout can inflate as a banner; loading marks it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.internal.overlay.AdManager;
import d.c.b.b.a.c_2;

public class AdView extends FrameLayout {
    private final AdManager manager = new AdManager();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 request) {
        manager.load();
    }
}
