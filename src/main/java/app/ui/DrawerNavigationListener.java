package app.ui;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.branevan.tvlatino.InicioActivity;

/**
 * Keeps the activity, navigation controller and drawer needed to handle drawer item selections.
 */
public class DrawerNavigationListener implements NavigationView.b_2 {
    public final InicioActivity activity;
    public final c.u.e navController;
    public final DrawerLayout drawerLayout;

    public DrawerNavigationListener(InicioActivity activity2, c.u.e navController2, DrawerLayout drawerLayout2) {
        this.activity = activity2;
        this.navController = navController2;
        this.drawerLayout = drawerLayout2;
    }
}
