/*
 * Inflates the home layout and takes the signed-in Firebase user's email for the category pager
 * and tabs. It then starts AlertFetchTask with the decrypted token and itself as listener.
 * onAlertLoaded picks the single dialog to build in code by reading three values from the
 * "credenciales" preferences. The static save helpers write those same three values with commit.
 * Dialog contents are assembled with addText and addButton, and each button listener is given this
 * fragment and the dialog.
 */
package com.branevan.tvlatino.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branevan.tvlatino.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import app.billing.TokenDecryptor;
import app.model.MaintenanceAlert;
import app.net.AlertCallback;
import app.net.AlertFetchTask;
import app.ui.adapter.CategoryAdapter;
import app.ui.home.dialog.CheckedDismissListener;
import app.ui.home.dialog.ChoiceOneListener;
import app.ui.home.dialog.ChoiceTwoListener;
import app.ui.home.dialog.RateAppListener;
import app.ui.home.dialog.UpdateClickListener;

/**
 * Home screen: the category and country pages in tabs, then at most one dialog: a maintenance
 * alert not saved yet, else the rate dialog until it is rated or refused, else the notice until
 * "don't show again" is ticked.
 */
public class HomeFragment extends Fragment implements AlertCallback {
    /**
     * Stays "" when nobody is signed in, so the pager and its pages receive an empty string, never
     * null.
     */
    public String email = "";

    /**
     * Needs the fragment attached, because getContext is null otherwise. All three save helpers
     * and onAlertLoaded share this one private file.
     */
    public static SharedPreferences preferences(HomeFragment fragment) {
        return fragment.getContext().getSharedPreferences("credenciales", Context.MODE_PRIVATE);
    }

    public static void saveAlert(HomeFragment fragment, MaintenanceAlert alert) {
        // commit writes synchronously, so the next start already sees the value. onAlertLoaded
        // shows an alert only while its updatedAt differs from the stored one.
        preferences(fragment).edit().putString("alerta", alert.updatedAt).commit();
    }

    public static void saveRateChoice(HomeFragment fragment, String choice) {
        // Only "AC" and "NU" stop the rate dialog. Any other stored value, such as "AN", lets it
        // show again on the next start.
        preferences(fragment).edit().putString("calificar", choice).commit();
    }

    public static void saveDontShowAgain(HomeFragment fragment) {
        preferences(fragment).edit().putBoolean("noMostrarAviso", true).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            email = ((FirebaseUserImpl) user).userInfo.email;
        }
        ViewPager pager = root.findViewById(R.id.view_pager);
        pager.setAdapter(new CategoryAdapter(getChildFragmentManager(), email, getContext()));
        ((TabLayout) root.findViewById(R.id.tabs)).setupWithViewPager(pager);

        AlertFetchTask task = new AlertFetchTask();
        task.listener = this;
        // The result arrives later in onAlertLoaded, after this view has already been returned.
        task.execute(new String[]{new TokenDecryptor().readDecryptedToken(getContext())});
        return root;
    }

    @Override
    public void onAlertLoaded(MaintenanceAlert alert) {
        // The fetch can finish after the fragment was detached, and without a context no dialog
        // can be built.
        if (getContext() == null) {
            return;
        }
        SharedPreferences prefs = preferences(this);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Created before its content so each button listener can be handed the dialog it belongs
        // to.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(layout).create();
        String rateChoice = prefs.getString("calificar", "");
        // A null alert falls through to the rate branch. On a first start the saved value is "",
        // so any alert with a non-empty updatedAt is shown.
        if (alert != null && !alert.updatedAt.equals(prefs.getString("alerta", ""))) {
            addText(layout, alert.message);
            addButton(layout, "Aceptar", new UpdateClickListener(this, alert.version, alert.message,
                    alert.link, alert.status, alert.updatedAt, dialog));
        } else if (!rateChoice.equals("AC") && !rateChoice.equals("NU")) {
            addText(layout, "¿Te gusta la aplicación? Califícala");
            addButton(layout, "Calificar", new RateAppListener(this, dialog));
            addButton(layout, "No, gracias", new ChoiceOneListener(this, dialog));
            addButton(layout, "Más tarde", new ChoiceTwoListener(this, dialog));
        } else if (!prefs.getBoolean("noMostrarAviso", false)) {
            addText(layout, "Algunos canales pueden no estar disponibles en tu país.");
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText("No volver a mostrar");
            layout.addView(checkBox);
            addButton(layout, "Aceptar", new CheckedDismissListener(this, checkBox, dialog));
        } else {
            // All three choices are settled, so no empty dialog is shown.
            return;
        }
        dialog.show();
    }

    /**
     * Views are appended in call order, which is the order they appear in the dialog.
     */
    public void addText(LinearLayout layout, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        layout.addView(textView);
    }

    public void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }
}
