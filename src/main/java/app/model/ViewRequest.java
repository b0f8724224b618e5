package app.model;

/**
 * One view of a channel ("cast" or "mobil"); token is assigned after construction and sent as a
 * bearer header.
 */
public class ViewRequest {
    public String email;
    public int channelId;
    public String type;
    public String token;

    /**
     * token stays null until the caller assigns it after construction.
     */
    public ViewRequest(String mail, int id, String type) {
        this.email = mail;
        this.channelId = id;
        this.type = type;
    }
}
