/*
 * Supplies a new zero-capacity heap ByteBuffer on every call.
 */
package concurrent.threads;

import java.nio.ByteBuffer;

public abstract class EmptyBuffers {
    public static ByteBuffer emptyBuffer() {
        return ByteBuffer.allocate(0);
    }
}
