// Stand-in for the Cast framework's CastButtonFactory: sets up the cast button in a menu or a MediaRouteButton.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteButton;

public class CastButtonFactory {
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuItemId) {
        MenuItem item = menu.findItem(menuItemId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuItemId + ".");
        }
        // The plain stand-in leaves the item as the menu made it.
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        // The plain stand-in leaves the button as the layout made it.
    }
}
