/*
 * Input for FavoriteRemoveTask; email and channelId go into the request body, and token goes into
 * the header.
 */
package app.model;

public class RemoveFavoriteParams {
    public String email;
    public int channelId;
    public String token;

    public RemoveFavoriteParams(String mail, int id) {
        this.email = mail;
        this.channelId = id;
    }
}
