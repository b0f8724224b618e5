/*
 * Request input for category channel lookups; the constructor leaves token null until assigned.
 */
package app.model;

public class CategoryParams {
    public String email;
    public String category;
    public String token;

    public CategoryParams(String mail, String cat) {
        this.email = mail;
        this.category = cat;
    }
}
