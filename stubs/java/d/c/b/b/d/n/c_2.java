// Stand-in for the Cast framework's CastOptions (shrunk name d.c.b.b.d.n.c): the options the provider gives the CastContext.
package d.c.b.b.d.n;

import java.util.List;

public class c_2 {
    public final String receiverApplicationId;
    public final d.c.b.b.d.n.r.a mediaOptions;

    public c_2(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverApplicationWhenEndingSession,
               d.c.b.b.d.f launchOptions, boolean resumeSavedSession, d.c.b.b.d.n.r.a mediaOptions,
               boolean enableReconnectionService, double volumeDelta) {
        if (receiverApplicationId == null || receiverApplicationId.isEmpty()) {
            throw new IllegalArgumentException("receiver application id must not be empty");
        }
        this.receiverApplicationId = receiverApplicationId;
        this.mediaOptions = mediaOptions;
    }
}
