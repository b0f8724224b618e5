/*
 * Click handler for a dialog button that closes the dialog and, when the given checkbox is ticked,
 * first passes the fragment to HomeFragment.saveDontShowAgain.
 */
package app.ui.home.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.branevan.tvlatino.ui.home.HomeFragment;

public class CheckedDismissListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final CheckBox checkBox;

    public final AlertDialog dialog;

    public CheckedDismissListener(HomeFragment fragment, CheckBox checkBox, AlertDialog dialog) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The checkbox is read at click time, not at construction, so any toggling before the
        // click counts.
        if (checkBox.isChecked()) {

            HomeFragment.saveDontShowAgain(fragment);
        }
        dialog.dismiss();
    }
}
