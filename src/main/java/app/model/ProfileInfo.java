/*
 * Holds a user's profile fields, each copied directly from the matching constructor argument.
 */
package app.model;

public class ProfileInfo {
public String email;
public String names;
public String phone;
public String firebaseId;

    public ProfileInfo(String mail, String names, String phone, String firebaseId) {
        this.email = mail;
        this.names = names;
        this.phone = phone;
        this.firebaseId = firebaseId;
    }
}
