/*
 * Shows a grid of channels fetched for the signed-in user. onAttach takes the host activity as the
 * click listener, and onCreate reads the email argument. When that email is non-empty,
 * onCreateView finds the grid and spinner and runs a background task with the email and the
 * decrypted token. Results arrive in onChannelsLoaded, which fills the grid. Favourite changes
 * return through onStatusChanged as toasts. With an empty email the layout is inflated, but
 * nothing loads.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.branevan.tvlatino.R;

import app.billing.TokenDecryptor;
import app.log.LogHelper;
import app.model.Channel;
import app.net.ChannelListCallback;
import app.net.ChannelsTask;
import app.net.StatusCallback;
import app.ui.adapter.ChannelAdapter;

import java.util.ArrayList;

public class MasVistosFragment extends Fragment implements ChannelListCallback, StatusCallback {
    public GridView gridView;
    public ArrayList<Channel> items;
    public ItemClickListener listener;
    public ProgressBar progressBar;
    public String email = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the email stays empty, and onCreateView then skips loading.
        if (bundle != null) {
            this.email = bundle.getString("email", "");
            System.out.println(LogHelper.newBuilder("***************************** FragmentMasVistos email => ").append(this.email).toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("*-*-*-*-*-*-*-*-*-*-*-*-*- dentro onDestroyView");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createdView = inflater.inflate(R.layout.fragment_mas_vistos, container, false);
        // With no email, no task is started here, and the grid and spinner fields are left null.
        if (this.email.compareTo("") != 0) {
            this.gridView = createdView.findViewById(R.id.GV_fragmentMasVistos);
            this.progressBar = createdView.findViewById(R.id.PB_fragmentMasVistosEspera);
            this.progressBar.setVisibility(View.VISIBLE);
            String token = new TokenDecryptor().readDecryptedToken(getContext());
            ChannelsTask task = new ChannelsTask();
            task.listener = this;
            // The task takes its inputs by position: the email first, the token second.
            task.execute(new String[]{this.email, token});
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ dentro de onItemClick");
                    // Position indexes the list stored by onChannelsLoaded; clicks can only come
                    // once an adapter exists, and one is set only for a non-null list.
                    MasVistosFragment.this.listener.onItemSelected(MasVistosFragment.this.items.get(position).id, MasVistosFragment.this.items.get(position).name, MasVistosFragment.this.items.get(position).link);
                    // After each click the listener is taken again from the current context, which
                    // must implement ItemClickListener or the cast throws.
                    MasVistosFragment.this.listener = (ItemClickListener) MasVistosFragment.this.getContext();
                }
            });
        }
        return createdView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is attached to a context that is not an Activity.
        Activity activity = (Activity) context;
        try {
            this.listener = (ItemClickListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's description, so a host missing the interface is named
            // in the error.
            throw new ClassCastException(activity.toString() + " error enviar comnicador");
        }
    }

    @Override
    public void onChannelsLoaded(ArrayList<Channel> channels) {
        // The spinner is hidden even when the result is null; the grid then gets no adapter.
        this.progressBar.setVisibility(View.GONE);
        this.items = channels;
        if (channels != null) {
            // The adapter is built from the fragment's context, and the email lets it act on
            // favourites for that user.
            this.gridView.setAdapter(new ChannelAdapter(getContext(), this.items, this.email, this));
        }
    }

    @Override
    public void onStatusChanged(String status) {
        int message;
        // Only "creado" and "eliminado" produce a toast; any other status returns silently.
        if (status.compareTo("creado") == 0) {
            message = R.string.respuesta_r_favoritos;
        } else if (status.compareTo("eliminado") != 0) {
            return;
        } else {
            message = R.string.respuesta_d_favoritos;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
