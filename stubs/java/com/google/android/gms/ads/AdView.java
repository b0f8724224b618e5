// Stand-in for Google Mobile Ads' AdView: a FrameLayout a layout can inflate as a banner; loading marks it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.AdManager;

public class AdView extends FrameLayout {
    private final AdManager manager = new AdManager();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // The request is ignored and nothing is drawn.
        manager.load();
    }
}
