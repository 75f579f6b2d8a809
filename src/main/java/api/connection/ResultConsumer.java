package api.connection;

// Functional interface for consuming a pair of values.
public interface ResultConsumer {
    /**
     * Both arguments are untyped, so implementations must cast them.
     */
    void accept(Object first, Object second);
}
