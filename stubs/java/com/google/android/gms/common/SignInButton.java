// Stand-in for Play services' SignInButton: a clickable view with a size and a colour scheme, inflatable from a layout.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SignInButton extends FrameLayout {
    private int size;
    private int colorScheme;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColorScheme(int colorScheme) {
        this.colorScheme = colorScheme;
    }
}
