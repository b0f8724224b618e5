/*
 * Pairs a user email with a channel id; token stays null until assigned.
 */
package app.model;

public class ChannelIdParams {
    public String email;
    public int channelId;
    public String token;

    public ChannelIdParams(String mail, int id) {
        this.email = mail;
        this.channelId = id;
    }
}
