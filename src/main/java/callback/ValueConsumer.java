package callback;

/**
 * A simplified Consumer that accepts a single value.
 */
public interface ValueConsumer {
    /**
     * Takes one value of any type and returns nothing.
     */
    void accept(Object t);
}
