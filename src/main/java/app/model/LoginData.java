package app.model;

/**
 * Request body for the login endpoint; password is the user's Firebase id.
 */
public class LoginData {
    public String email;
    public String password;
    public boolean remember;

    /**
     * Stores the arguments exactly as given; nothing is checked or trimmed.
     */
    public LoginData(String mail, String pass, boolean remember) {
        this.email = mail;
        this.password = pass;
        this.remember = remember;
    }
}
