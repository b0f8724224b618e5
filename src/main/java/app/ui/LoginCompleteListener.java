package app.ui;

import android.widget.Toast;

import com.branevan.tvlatino.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class LoginCompleteListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;

    @Override
    public void onComplete(Task<AuthResult> task) {
        this.activity.progressBar.setVisibility(8);
        this.activity.signInButton.setVisibility(0);
        // A failed task leaves the user on the login screen with the error toast.
        if (!task.isSuccessful()) {
            Toast.makeText(this.activity.getApplicationContext(), "No se pudo autentificar", 0).show();
        }
    }

    public LoginCompleteListener(LoginActivity activity2) {
        this.activity = activity2;
    }
}
