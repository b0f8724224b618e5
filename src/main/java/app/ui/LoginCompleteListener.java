/*
 * Finishes a Firebase sign-in attempt for LoginActivity. Whether or not it worked, the spinner is
 * hidden and the sign-in button is shown again. Only a failure produces a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.branevan.tvlatino.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class LoginCompleteListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;

    @Override
    public void onComplete(Task<AuthResult> task) {
        this.activity.progressBar.setVisibility(View.GONE);
        // Showing the button again lets the user retry after a failure.
        this.activity.signInButton.setVisibility(View.VISIBLE);
        if (!task.isSuccessful()) {
            Toast.makeText(this.activity.getApplicationContext(), "No se pudo autentificar", Toast.LENGTH_SHORT).show();
        }
    }

    public LoginCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }
}
