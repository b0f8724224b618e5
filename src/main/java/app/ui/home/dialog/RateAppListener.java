/*
 * Click handler that records the choice "AC" via HomeFragment.saveRateChoice, dismisses the
 * dialog, then opens this app's store listing, trying the market: scheme first and a web URL
 * second.
 */
package app.ui.home.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branevan.tvlatino.ui.home.HomeFragment;

public class RateAppListener implements View.OnClickListener  {

    public final HomeFragment fragment;

    public final AlertDialog dialog;

    public RateAppListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Saving and dismissing run before any launch, so both happen even if no store page opens.
        HomeFragment.saveRateChoice(fragment, "AC");
        dialog.dismiss();

        // The fragment must be attached, because the package name is read through getContext().
        Uri uri = Uri.parse("market://details?id=" + fragment.getContext().getPackageName());
        Intent goToGooglePlayApp = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store activity off the back stack; MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate task.
        goToGooglePlayApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            fragment.startActivity(goToGooglePlayApp);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getContext().getPackageName())));
        }
    }
}
