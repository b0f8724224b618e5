/*
 * Carries a service error message as a checked exception whose detail message is the string given,
 * unchanged.
 */
package app.messaging;

import java.util.Locale;

public final class MessagingException extends Exception {
    public MessagingException(String str) {
        super(str);
        if (str != null) {
            // The switch compares only a lower-cased copy, and the US locale keeps case folding
            // independent of the device language.
            switch (str.toLowerCase(Locale.US)) {
                case "service_not_available":
                    break;
                case "toomanymessages":
                    break;
                case "invalid_parameters":
                    break;
                case "messagetoobig":
                    break;
                case "missing_to":
                    break;
                default:
                    break;
            }
        }
    }
}
