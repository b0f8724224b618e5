// Stand-in for Play services' SignInButton: a clickable view with a size and a colour scheme, inflatable from a layout.
// It shows as a plain button: a word on a solid colour, darker while pressed.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SignInButton extends FrameLayout {
    public static final int SIZE_WIDE = 1;
    public static final int COLOR_DARK = 0;

    private int size;
    private int colorScheme;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#0D47A1")));
        background.addState(new int[0], new ColorDrawable(Color.parseColor("#1A73E8")));
        setBackground(background);
        TextView word = new TextView(context);
        word.setText("Iniciar sesión con Google");
        word.setTextColor(Color.WHITE);
        word.setTextSize(16);
        word.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        word.setPadding(2 * padding, padding, 2 * padding, padding);
        addView(word);
    }

    /**
     * Size and colour scheme are only stored; the real button restyles itself when either is set.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setColorScheme(int colorScheme) {
        this.colorScheme = colorScheme;
    }
}
