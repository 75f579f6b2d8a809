package io.util;

import errors.ThrowableUtils;

import java.io.Closeable;

public abstract class IoCloser {
    /**
     * Closes the closeable if it is not null. When a primary failure is given,
     * a failure while closing is attached to it instead of being thrown.
     */
    public final static void closeWithSuppressed(final Closeable closeable, Throwable primary) {
        try {
            // A null closeable is ignored, with or without a primary failure.
            if (closeable == null) {} else
                if (primary == null) {
                    closeable.close();
                } else {
                    // With a primary failure pending, a close failure is attached to it, so the
                    // primary is the one the caller sees.
                    try {
                        closeable.close();
                    } catch (final Throwable secondary) {
                        ThrowableUtils.addSuppressed(primary, secondary);
                    }
                }
        } catch (Throwable thrown) {
            // Rethrows whatever close threw unchanged, checked exceptions included, without
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
