package api.connection;

// ThreadLocal<Boolean> that initializes each thread to false.
public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
