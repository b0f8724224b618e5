/*
 * Click handler that records the choice string "AN" through HomeFragment.saveRateChoice for the
 * given fragment, then dismisses the dialog.
 */
package app.ui.home.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.branevan.tvlatino.ui.home.HomeFragment;

public class ChoiceTwoListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final AlertDialog dialog;

    public ChoiceTwoListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // Differs from the other rate listeners only in the string passed here.
        HomeFragment.saveRateChoice(fragment, "AN");
        dialog.dismiss();
    }
}
