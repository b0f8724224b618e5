/*
 * Click handler for an update dialog that builds a MaintenanceAlert from the offered title,
 * version, url, release notes and file name and passes it to HomeFragment.saveAlert. It opens the
 * url only when the version is not "0.4", then dismisses the dialog.
 */
package app.ui.home.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.MaintenanceAlert;

import com.branevan.tvlatino.ui.home.HomeFragment;

public class UpdateClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final String version;

    public final String title;

    public final String url;

    public final String releaseNotes;

    public final String fileName;

    public final AlertDialog dialog;


    public UpdateClickListener(HomeFragment fragment, String version, String title, String url,
                               String releaseNotes, String fileName, AlertDialog dialog) {

        this.fragment = fragment;
        this.version = version;
        this.title = title;
        this.url = url;
        this.releaseNotes = releaseNotes;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        System.out.println("**************************** version => 0.4");
        // Opens the link when the offered version differs from this build's version
        if (!version.equals("0.4")) {
            // Both branches build and save the same alert; only the view intent differs. For "0.5"
            // the alert is saved and the url opened, for "0.4" it is only saved. The version must
            // be non-null.
            MaintenanceAlert alert = new MaintenanceAlert(title, version, url, releaseNotes, fileName);
            HomeFragment.saveAlert(fragment, alert);
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            MaintenanceAlert alert = new MaintenanceAlert(title, version, url, releaseNotes, fileName);
            HomeFragment.saveAlert(fragment, alert);
        }
        // Runs on both paths, after any intent launch.
        dialog.dismiss();
    }
}
