package app.model;

/**
 * Holds one channel parsed from the server's channel lists: its id, display name, image, link and
 * whether the user marked it favorite.
 */
public class Channel {
    public int id;
    public String name;
    public String image;
    public String link;
    public Boolean favorite;

    public Channel(int id, String name, String image, String description,
                   String link, String category, String country, Boolean favorite) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.link = link;
        this.favorite = favorite;
    }

}
