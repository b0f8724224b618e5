// Stand-in for Play Billing's shared billing results (shrunk name d.a.a.a.u).
package d.a.a.a;

public final class u {
    public static final e f = b_2.result(5, "SKU type can't be empty.");
    public static final e g = b_2.result(-2, "Extra params for buy intent are not supported.");
    public static final e j = b_2.result(-1, "Service connection is disconnected.");
    public static final e k = b_2.result(-3, "Timeout communicating with service.");
    public static final e l = b_2.result(-2, "Client does not support subscriptions.");
    public static final e m = b_2.result(-2, "Client does not support subscriptions update.");

    private u() {
    }
}
