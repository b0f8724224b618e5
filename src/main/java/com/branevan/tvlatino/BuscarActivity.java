/*
 * Runs a live channel search screen. Each edit of the text box starts a ChannelSearchTask carrying
 * the user's email, the typed text and a freshly decrypted token, with this activity as the task's
 * listener. A tapped grid cell takes the same position in the inherited channels list and passes
 * that channel's id, name and link to showAd. Cast wiring is set up at creation. A stored
 * preference decides whether the bottom banner is hidden or loaded.
 */
package com.branevan.tvlatino;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.MobileAds;

import app.ui.ItemListActivity;
import app.billing.TokenDecryptor;
import app.model.ChannelSearchParams;
import app.net.ChannelSearchTask;

public class BuscarActivity extends ItemListActivity implements RewardedVideoAdListener {

    public EditText searchInput;
    public MediaRouteButton routeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar);

        castContext = CastContext.getSharedInstance(this);
        sessionManager = castContext.getSessionManager();
        setupAds();

        // This must be set before any text change, because afterTextChanged copies this field into
        // each new task.
        listener   = this;
        routeButton = findViewById(R.id.media_route_button);
        CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), routeButton);
        // getExtras must not be null, so the launching intent has to carry extras; a missing
        // "email" key yields an empty string, which is then sent with every search.
        email = getIntent().getExtras().getString("email", "");

        searchInput = findViewById(R.id.ET_activityBuscar);
        gridView    = findViewById(R.id.GV_activityBuscar);
        progressBar = findViewById(R.id.PB_activityBuscarEspera);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAd(channels.get(position).id, channels.get(position).name, channels.get(position).link);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("*********************** s => " + s);
                progressBar.setVisibility(View.VISIBLE);

                // The token is read again on every edit, so each request uses whatever value is
                // stored at that moment.
                String token = new TokenDecryptor().readDecryptedToken(getBaseContext());
                ChannelSearchTask task = new ChannelSearchTask();
                // An emptied field still starts a task, with "" as the query.
                ChannelSearchParams params = new ChannelSearchParams(email, s.toString());
                params.token = token;
                task.listener = listener;
                task.execute(new ChannelSearchParams[]{params});
            }
        });
        MobileAds.initialize(this, getApplicationContext().getString(R.string.admob_banner));
        // Only the exact value 1 hides the banner; a missing key reads as 0, so the ad is loaded.
        if(getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("quitarPublicidad", 0) == 1){
            AdView mAdViewInferior = findViewById(R.id.adViewInferiorBuscar);
            mAdViewInferior.setVisibility(View.GONE);
        }
        else{
            AdView mAdViewInferior = findViewById(R.id.adViewInferiorBuscar);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdViewInferior.loadAd(adRequest);
        }
    }
}
