/*
 * Opens InicioActivity and then finishes the launching MainActivity, which removes it from the
 * back stack so pressing Back does not return to it.
 */
package app.ui;

import android.content.Intent;

import com.branevan.tvlatino.InicioActivity;
import com.branevan.tvlatino.MainActivity;

public class StartInicioRunnable implements Runnable {
    public final MainActivity activity;

    public StartInicioRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity.getBaseContext(), InicioActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
