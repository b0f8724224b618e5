package app.model;

/**
 * The constructor sets email and country; token is left null until it is assigned.
 */
public class SessionParams {
    public String email;
    public String country;
    public String token;

    public SessionParams(String mail, String country) {
        this.email = mail;
        this.country = country;
    }
}
