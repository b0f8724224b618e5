package app.net;

import app.model.Channel;

import java.util.ArrayList;

/**
 * Receives lists from both channel tasks; never null, possibly empty.
 */
public interface ChannelListCallback {
    void onChannelsLoaded (ArrayList<Channel> channelList);
}
