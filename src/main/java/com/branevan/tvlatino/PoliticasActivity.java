package com.branevan.tvlatino;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy page inside a WebView.
 */
public class PoliticasActivity extends AppCompatActivity {
    /**
     * @return El objeto de acceso a Assets.
     */
    @Override
    public AssetManager getAssets() {
        //Devuelve los assets a traves de los recursos de la apk.
        Resources resources = getResources();

        return resources.getAssets();
    }

    /**
     * Se invoca cuando la activity aún no se ha generado, o
     * se regenera tras haberse recuperado tras un kill del sistema
     * operativo. En el Bundle tendremos el objeto con los datos
     * anteriormente salvados por el onSaveInstanceState.
     * @param savedInstanceState valor anterior de las variables de la activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // En primer lugar recuperar variables de la sesion anterior
        super.onCreate(savedInstanceState);

        // Establecer el layout de la activity.
        setContentView(R.layout.activity_politicas);

        WebView webView = findViewById(R.id.webview);

        // The layout must contain a WebView with id webview. The page is fetched from the network
        // each time the screen opens.
        webView.loadUrl("https://policy.example/privacy");
    }
}
