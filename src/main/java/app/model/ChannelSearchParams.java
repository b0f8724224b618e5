/*
 * Input for ChannelSearchTask: the user email and the searched name, plus a token assigned
 * afterwards.
 */
package app.model;

public class ChannelSearchParams {
    public String email;
    public String channelName;
    public String token;

    public ChannelSearchParams(String mail, String name) {
        this.email = mail;
        this.channelName = name;
    }
}
