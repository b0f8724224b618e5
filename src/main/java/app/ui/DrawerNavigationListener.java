/*
 * Handles taps on the drawer menu of InicioActivity. The favourites item starts FavoritosActivity
 * and passes the user's email as the "email" extra. Every other item goes to the navigation
 * controller, which moves to the matching destination in its graph. The drawer is closed
 * afterwards in either case.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.branevan.tvlatino.FavoritosActivity;
import com.branevan.tvlatino.InicioActivity;
import com.branevan.tvlatino.R;

public class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final InicioActivity activity;
    public final NavController navController;
    public final DrawerLayout drawerLayout;

    public DrawerNavigationListener(InicioActivity activity, NavController navController, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.navController = navController;
        this.drawerLayout = drawerLayout;
    }

    /**
     * Favourites open their own screen for the signed-in user; the other items are destinations
     * of the navigation graph. The drawer closes in both cases.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Favourites always count as handled; other items report what NavigationUI returns, which
        // is false when no matching destination exists.
        boolean handled = true;
        if (item.getItemId() == R.id.nav_favoritos) {
            Intent intent = new Intent(activity, FavoritosActivity.class);
            intent.putExtra("email", activity.userEmail);
            activity.startActivity(intent);
        } else {
            handled = NavigationUI.onNavDestinationSelected(item, navController);
        }
        // Closing runs even when navigation fails, so a tap never leaves the drawer open.
        drawerLayout.closeDrawers();
        return handled;
    }
}
