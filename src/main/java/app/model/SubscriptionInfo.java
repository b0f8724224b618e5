package app.model;

/**
 * Describes one subscription offer; note is not set by the constructor and stays null until
 * assigned.
 */
public class SubscriptionInfo {
    public String name;
    public String description;
    public String image;
    public double price;
    public String note;

    public SubscriptionInfo(String name, String desc, String image, double price) {
        this.name = name;
        this.description = desc;
        this.image = image;
        this.price = price;
    }
}
