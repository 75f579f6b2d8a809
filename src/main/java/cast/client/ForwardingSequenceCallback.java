/*
 * MessageCallback wrapper that, on each send result, clears the queue's current request through
 * MessageQueue.setCurrentRequest before forwarding it to the delegate, even when there is no
 * delegate. Acks pass straight through, and a null delegate only stops the forwarding.
 */
package cast.client;

public final class ForwardingSequenceCallback implements MessageCallback {
    @Override
    public final void onSequenceAck(long sequenceNumber) {
        if (delegate == null) return;
        delegate.onSequenceAck(sequenceNumber);
    }

    @Override
    public final void onSend(long sequenceNumber, int statusCode, Object contextData) {
        MessageQueue.setCurrentRequest(queue, null);
        if (delegate == null) return;
        delegate.onSend(sequenceNumber, statusCode, contextData);
    }

    public final MessageQueue queue;
    public final MessageCallback delegate;

    public ForwardingSequenceCallback(MessageQueue queue, MessageCallback delegate) {
        this.queue = queue;
        this.delegate = delegate;
    }
}
