/*
 * A JSON request body. The object is serialised once when the body is built. The text and its
 * bytes are kept, so contentLength always matches what writeTo writes.
 */
package app.body;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.net.ContentTypes;

import stream.DataSink;

public class JsonRequestBody extends RequestBody {
    public final String json;
    public final byte[] bytes;

    public JsonRequestBody(Map map) {
        // The map's entries become the JSON object's members.
        this(new JSONObject(map));
    }

    public JsonRequestBody(JSONObject json) {
        this.json = json.toString();
        // String.getBytes() with no argument uses the platform default charset.
        this.bytes = this.json.getBytes();
    }

    @Override
    public long contentLength() {
        return (long) bytes.length;
    }

    @Override
    public MediaType contentType() {
        return ContentTypes.JSON;
    }

    @Override
    public String toString() {
        return json;
    }

    @Override
    public void writeTo(DataSink sink) {
        sink.write(bytes, 0, bytes.length);
    }
}
