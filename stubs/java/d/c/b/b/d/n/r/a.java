// Stand-in for the Cast framework's CastMediaOptions (shrunk name d.c.b.b.d.n.r.a): the media receiver, controller activity and notification options.
package d.c.b.b.d.n.r;

public class a {
    public final String mediaIntentReceiverClassName;
    public final String expandedControllerActivityClassName;
    public final e notificationOptions;

    public a(String mediaIntentReceiverClassName, String expandedControllerActivityClassName, Object imagePicker,
             e notificationOptions, boolean disableRemoteControlNotification) {
        this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.notificationOptions = notificationOptions;
    }
}
