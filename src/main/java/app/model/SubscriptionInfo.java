package app.model;

/**
 * Describes one ad-removal purchase; token is not set by the constructor and stays null until
 * assigned.
 */
public class SubscriptionInfo {
    public String orderId;
    public String email;
    public String plan;
    public double amount;
    public String token;

    public SubscriptionInfo(String orderId, String mail, String plan, double amount) {
        this.orderId = orderId;
        this.email = mail;
        this.plan = plan;
        this.amount = amount;
    }
}
