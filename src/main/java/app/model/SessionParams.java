package app.model;

/**
 * The constructor sets email and token; authToken is left null until it is assigned.
 */
public class SessionParams {
    public String email;
    public String token;
    public String authToken;

    public SessionParams(String mail, String key) {
        this.email = mail;
        this.token = key;
    }
}
