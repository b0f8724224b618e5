/*
 * Activity that shows a channel grid. It stores the loaded list in the channels field inherited
 * from VideoCastActivity and builds its adapter with the inherited email. Favourite changes come
 * back as toasts.
 */
package app.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.branevan.tvlatino.R;

import app.model.Channel;
import app.net.ChannelListCallback;
import app.net.StatusCallback;
import app.ui.adapter.ChannelAdapter;

import java.util.ArrayList;

public class ItemListActivity extends VideoCastActivity implements StatusCallback, ChannelListCallback {
    public GridView gridView;
    public ProgressBar progressBar;
    public ChannelListCallback listener;

    @Override
    public void onChannelsLoaded(ArrayList<Channel> items) {
        // The spinner is hidden even for a null list; the grid then keeps any adapter it already
        // had.
        this.progressBar.setVisibility(View.GONE);
        this.channels = items;
        if (this.channels != null) {
            this.gridView.setAdapter(new ChannelAdapter(this, this.channels, this.email, this));
        }
    }

    @Override
    public void onStatusChanged(String status) {
        int message;
        // Only the two known statuses show a toast; anything else is ignored.
        if (status.compareTo("creado") == 0) {
            message = R.string.respuesta_r_favoritos;
        } else if (status.compareTo("eliminado") != 0) {
            return;
        } else {
            message = R.string.respuesta_d_favoritos;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The View parameter fits an XML onClick attribute; the method simply closes the screen.
     */
    public void irAtras(View view) {
        finish();
    }
}
