/*
 * Shows the channels of one country in a grid. onAttach takes the hosting activity as the click
 * listener, and onCreate reads the email and country arguments. onCreateView then bundles them
 * with the decrypted stored token and starts a background task while a progress bar is shown. The
 * task reports back through onChannelsLoaded, which fills the grid. Favourite changes made through
 * the adapter return through onStatusChanged as a toast. Item clicks are wired only when an email
 * is present.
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
import app.model.Channel;
import app.model.SessionParams;
import app.net.ChannelListCallback;
import app.net.CountryChannelsTask;
import app.net.StatusCallback;
import app.ui.adapter.ChannelAdapter;

import java.util.ArrayList;

public class PaisesFragment extends Fragment implements ChannelListCallback, StatusCallback {
    public String country = "";
    public String email = "";
    public GridView gridView;
    public ArrayList<Channel> items;
    public ItemClickListener listener;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createdView = inflater.inflate(R.layout.fragment_paises, container, false);
        this.gridView = createdView.findViewById(R.id.GV_fragmentPaises);
        this.progressBar = createdView.findViewById(R.id.PB_fragmentPaisesEspera);
        SessionParams params = new SessionParams(this.email, this.country);
        // The token is read from storage each time the view is created, so a recreated view
        // fetches the list again.
        params.token = new TokenDecryptor().readDecryptedToken(getContext());
        this.progressBar.setVisibility(View.VISIBLE);
        CountryChannelsTask task = new CountryChannelsTask();
        task.listener = this;
        task.execute(new SessionParams[]{params});
        // An empty email, the default when no arguments arrive, leaves the grid unclickable,
        // though the country list still loads.
        if (this.email.compareTo("") != 0) {
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes the list stored by onChannelsLoaded; clicks can only come
                    // once an adapter exists, and one is set only for a non-null list.
                    PaisesFragment.this.listener.onItemSelected(PaisesFragment.this.items.get(position).id, PaisesFragment.this.items.get(position).name, PaisesFragment.this.items.get(position).link);
                    // After each click the listener is taken again from the current context, which
                    // must implement ItemClickListener or the cast throws.
                    PaisesFragment.this.listener = (ItemClickListener) PaisesFragment.this.getContext();
                }
            });
        }
        return createdView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, both email and country keep their empty defaults.
        if (bundle != null) {
            this.email = bundle.getString("email", "");
            this.country = getArguments().getString("pais", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("*-*-*-*-*-*-*-*-*-*-*-*-*- dentro onDestroyView");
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
            this.gridView.setAdapter(new ChannelAdapter(getActivity(), this.items, this.email, this));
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
