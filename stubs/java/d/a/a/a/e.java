// Stand-in for Play Billing's BillingResult (shrunk name d.a.a.a.e): a response code and debug message, with its builder.
package d.a.a.a;

public final class e {
    /** Response code: 0 OK, 1 user canceled, others errors. */
    public final int a;
    /** Debug message. */
    public final String b;

    private e(int code, String message) {
        a = code;
        b = message;
    }

    public static a a() {
        return new a();
    }

    public static final class a {
        public int a;
        public String b;

        public e a() {
            return new e(a, b);
        }
    }
}
