package app.log;

/**
 * Starts the builders that the log lines are assembled in.
 */
public class LogHelper {
    /**
     * Each call returns a new builder starting with text.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
