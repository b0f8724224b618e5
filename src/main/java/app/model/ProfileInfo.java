package app.model;

/**
 * Holds the user's profile fields exactly as they are passed in, with no checks.
 */
public class ProfileInfo {
public String name;
public String email;
public String phone;
public String address;

    public ProfileInfo(String names, String mail, String phone, String address) {
        this.name = names;
        this.email = mail;
        this.phone = phone;
        this.address = address;
    }
}
