// Stand-in for Firebase Auth's FirebaseUser under its shrunk name: a thin alias of com.google.firebase.auth.FirebaseUser.
package d.c.c.j;

import com.google.firebase.auth.FirebaseUser;

public abstract class n extends FirebaseUser {
}
