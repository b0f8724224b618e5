package app.function;

/**
 * Supplier of values; each call to get may return a new result.
 */
public interface Supplier<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
