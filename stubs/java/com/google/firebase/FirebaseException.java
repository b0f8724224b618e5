// Stand-in for Firebase's FirebaseException: an exception carrying a message.
package com.google.firebase;

public class FirebaseException extends Exception {
    /**
     * Firebase rejects a null or empty message; this stub accepts any.
     */
    public FirebaseException(String message) {
        super(message);
    }
}
