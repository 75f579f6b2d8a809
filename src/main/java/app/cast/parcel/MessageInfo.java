/*
 * Immutable message descriptor holding an id, a type, an encoded flag and JSON data, created
 * through its Builder or its constructor. equals and hashCode use all four fields, so equal
 * messages hash alike.
 */
package app.cast.parcel;

import app.client.ObjectUtils;

import org.json.JSONObject;

public class MessageInfo {

    public final JSONObject jsonData;
    public final boolean encoded;
    public final long messageId;
    public final int messageType;

    /**
     * Mutable builder whose unset fields default to id 0, type 0, not encoded and null data. build
     * can be called repeatedly, and each result holds the same JSONObject reference.
     */
    public static class Builder {

        public int messageType;
        public boolean encoded;
        public JSONObject jsonData;
        public long messageId;

        public MessageInfo build() {
            return new MessageInfo(messageId, messageType, encoded, jsonData, null);
        }

        public Builder setEncoded(boolean encoded) {
            this.encoded = encoded;
            return this;
        }

        public Builder setJsonData(JSONObject jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        public Builder setMessageId(long messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setMessageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder() {
            messageType = 0;
        }
    }


    public JSONObject getJsonData() {
        return jsonData;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public boolean isEncoded() {
        return encoded;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageInfo)) {
            return false;
        } else {
            MessageInfo messageinfo = (MessageInfo) obj;
            // The primitive fields are compared first; jsonData goes through
            // ObjectUtils.objectsEqual, which receives null when data was never set.
            return messageId == messageinfo.messageId && messageType == messageinfo.messageType && encoded == messageinfo.encoded && ObjectUtils.objectsEqual(jsonData, messageinfo.jsonData);
        }
    }

    public int hashCode() {
        // Boxes the same four fields that equals compares, keeping hashCode consistent with
        // equals.
        return ObjectUtils.hashCodeOf(Long.valueOf(messageId), Integer.valueOf(messageType), Boolean.valueOf(encoded), jsonData);
    }

    public MessageInfo(long messageId, int messageType, boolean encoded, JSONObject jsonData, CastDeviceInfo castDeviceInfo) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.encoded = encoded;
        this.jsonData = jsonData;
    }
}
