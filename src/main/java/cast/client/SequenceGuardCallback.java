/*
 * MessageCallback wrapper that passes acks and send results to a delegate and, when a send ends
 * with status 2001, first logs the queue's local sequence number and has the queue's status
 * fetcher refetch it.
 */
package cast.client;

public final class SequenceGuardCallback implements MessageCallback {
    @Override
    public final void onSequenceAck(long sequenceNumber) {
        if (delegate == null) return;
        delegate.onSequenceAck(sequenceNumber);
    }

    @Override
    public final void onSend(long sequenceNumber, int statusCode, Object contextData) {
        // Without a delegate nothing happens, not even the 2001 refetch;
        // ForwardingSequenceCallback, by contrast, updates its queue before this check.
        if (delegate == null) return;
        // Any status other than 2001 goes straight to the delegate.
        if (statusCode == 2001) {
            MessageQueue messageQueue = queue;
            messageQueue.logger.warn("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", MessageQueue.getSequenceNumber(messageQueue));
            MessageQueue.getStatusFetcher(queue).refetch();
        }
        delegate.onSend(sequenceNumber, statusCode, contextData);
    }

    public final MessageQueue queue;
    public final MessageCallback delegate;

    public SequenceGuardCallback(MessageQueue queue, MessageCallback delegate) {
        this.queue = queue;
        this.delegate = delegate;
    }
}
