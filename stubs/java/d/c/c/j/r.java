// Stand-in for Firebase Auth's GoogleAuthCredential (shrunk name d.c.c.j.r): a Google id token and access token.
package d.c.c.j;

public final class r {
    public final String idToken;
    public final String accessToken;

    public r(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
