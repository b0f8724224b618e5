/*
 * Firebase exception type whose constructor only forwards the message to its superclass.
 */
package app.token.error;

import com.google.firebase.FirebaseException;

public class FailedMessageException extends FirebaseException {
    public FailedMessageException(String str) {
        super(str);
    }
}
