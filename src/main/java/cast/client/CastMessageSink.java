/*
 * Contract for a receiver of cast messages that also reports a sequence number.
 */
package cast.client;

public interface CastMessageSink {

	long getSequenceNumber();

	void onMessageReceived(String sender, String namespace, long temporaryData, String payloadContentType);
}
