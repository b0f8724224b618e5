package app.token.error;

/**
 * Exception carrying only a message, passed unchanged to its superclass.
 */
public class FailedMessageException extends d.c.c.d_2 {
    public FailedMessageException(String str) {
        super(str);
    }
}
