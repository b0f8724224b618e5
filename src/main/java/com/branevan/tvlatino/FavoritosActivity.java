/*
 * Loads a channel list through FavoriteChannelsTask when the screen is created, and lets the user
 * search channels as they type. The initial load sends the email and a decrypted token. Every
 * later edit of the text box starts a ChannelSearchTask instead. Both tasks get this activity, as
 * ChannelListCallback, for their listener. A tapped grid cell hands the channel at that position
 * in the inherited channels list to showAd. The bottom banner is hidden or loaded according to a
 * stored ad-removal preference.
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
import app.net.ChannelListCallback;
import app.net.ChannelSearchTask;
import app.net.FavoriteChannelsTask;

public class FavoritosActivity extends ItemListActivity implements ChannelListCallback, RewardedVideoAdListener {

    public EditText searchInput;
    public MediaRouteButton routeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritos);

        castContext = CastContext.getSharedInstance(FavoritosActivity.this);
        sessionManager = castContext.getSessionManager();
        setupAds();

        // This is set before the text watcher is attached, because each search task copies this
        // field; it refers to the same object as the this given to the initial load task.
        listener   = this;
        routeButton = findViewById(R.id.media_route_button);
        CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), routeButton);
        // Extras must be present or getExtras returns null; an absent "email" key becomes an empty
        // string, which is sent to both kinds of task.
        email = getIntent().getExtras().getString("email", "");

        searchInput = findViewById(R.id.ET_activityFavoritos);
        gridView    = findViewById(R.id.GV_activityFavoritos);
        progressBar = findViewById(R.id.PB_activityFavoritosEspera);

        // The token is read once here for the initial load; search edits read it again themselves.
        String token = new TokenDecryptor().readDecryptedToken(this);
        FavoriteChannelsTask task = new FavoriteChannelsTask();
        task.listener = this;
        // The initial load and any search started by typing may both be running, and each reports
        // to this same activity.
        task.execute(new String[]{email, token});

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

                String token = new TokenDecryptor().readDecryptedToken(getBaseContext());
                ChannelSearchTask task = new ChannelSearchTask();
                // An emptied field still starts a search, with "" as the query.
                ChannelSearchParams params = new ChannelSearchParams(email, s.toString());
                params.token = token;
                task.listener = listener;
                task.execute(new ChannelSearchParams[]{params});
            }
        });
        MobileAds.initialize(this, getApplicationContext().getString(R.string.admob_banner));
        // Only the stored value 1 hides the banner; a missing key reads as 0, so the ad is
        // requested.
        if(getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("quitarPublicidad", 0) == 1){
            AdView mAdViewInferior = findViewById(R.id.adViewInferiorFavoritos);
            mAdViewInferior.setVisibility(View.GONE);
        }
        else{
            AdView mAdViewInferior = findViewById(R.id.adViewInferiorFavoritos);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdViewInferior.loadAd(adRequest);
        }
    }
}
