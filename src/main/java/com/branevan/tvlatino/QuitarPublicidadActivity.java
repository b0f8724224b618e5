/*
 * Offers four ad-removal purchases, one per image button, each bound to a fixed product id. A tap
 * records the id in selectedProduct and calls startPurchase. startPurchase builds a fresh
 * BillingHelper from the activity's email, content layout and message view, then sets that helper
 * as both the purchase listener and the connection listener of a new BillingClient and starts
 * connecting. onCreate must run first, since startPurchase reads the email and views it stores.
 */
package com.branevan.tvlatino;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;

import app.billing.BillingHelper;

public class QuitarPublicidadActivity extends AppCompatActivity {
    /**
     * Buyer email taken from the intent and handed to every BillingHelper.
     */
    public String email = "";
    public LinearLayout contentLayout;
    public TextView finalMessageText;
    public ImageView unMesButton;
    public ImageView tresMesesButton;
    public ImageView seisMesesButton;
    public ImageView doceMesesButton;
    public String selectedProduct = "";

    /**
     * Each call creates its own helper and client; the helper receives both the purchase updates
     * and the connection result, so everything after the connection starts runs through it.
     */
    public static void startPurchase(QuitarPublicidadActivity activity, String sku) {
        BillingHelper billingHelper = new BillingHelper(activity, activity.email, activity.contentLayout, activity.finalMessageText, activity, sku);
        billingHelper.sku = sku;
        // build() lanza IllegalArgumentException si el contexto es null
        billingHelper.billingClient = BillingClient.newBuilder(billingHelper.context)
                .enablePendingPurchases()
                .setListener(billingHelper)
                .build();
        billingHelper.billingClient.startConnection(billingHelper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_quitar_publicidad);

        Bundle extras = this.getIntent().getExtras();
        // Falls back to an empty email when the extra is absent, but the intent itself must carry
        // extras or getExtras() returns null.
        this.email = extras.getString("email", "");

        this.contentLayout = findViewById(R.id.LL_contenido);
        this.finalMessageText = findViewById(R.id.TV_mensajeFinal);

        unMesButton = findViewById(R.id.googlePayButton_un_mes);
        tresMesesButton = findViewById(R.id.googlePayButton_tres_meses);
        seisMesesButton = findViewById(R.id.googlePayButton_seis_meses);
        doceMesesButton = findViewById(R.id.googlePayButton_doce_meses);

        // The four listeners differ only in the product id they select.
        unMesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProduct = "tvlatino_publicidad_un_mes";
                startPurchase(QuitarPublicidadActivity.this, selectedProduct);
            }
        });

        tresMesesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProduct = "tvlatino_publicidad_tres_meses";
                startPurchase(QuitarPublicidadActivity.this, selectedProduct);
            }
        });

        seisMesesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProduct = "tvlatino_publicidad_seis_meses";
                startPurchase(QuitarPublicidadActivity.this, selectedProduct);
            }
        });

        doceMesesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProduct = "tvlatino_publicidad_doce_meses";
                startPurchase(QuitarPublicidadActivity.this, selectedProduct);
            }
        });
    }
}
