/*
 * Holds one response's metadata and its body source, either a URL or an open buffered stream, plus
 * headers, cache flag, priority, compression flag, cache file and content type.
 */
package model;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

public class ResponseData {
    public String url;
    public File file;
    public boolean isCompressed, fromCache;
    /**
     * Raw map, so key and value types are not checked.
     */
    public Map headers;
    public float priority;
    /**
     * Nothing in this class opens or closes the stream.
     */
    public BufferedInputStream stream;
    public String contentType;

    /**
     * Builds a URL-based response; stream stays null.
     */
    public ResponseData(String url, Map headers, boolean fromCache, float priority, boolean isCompressed, File cacheFile, String contentType) {
        this.url = url;
        this.headers = headers;
        this.fromCache = fromCache;
        this.priority = priority;
        this.isCompressed = isCompressed;
        this.file = cacheFile;
        this.contentType = contentType;
    }

    /**
     * Builds a stream-based response; url stays null, so getUrl returns null for these.
     */
    public ResponseData(BufferedInputStream stream, Map headers, boolean fromCache, float priority, boolean isCompressed, File cacheFile, String contentType) {
        this.headers = headers;
        this.fromCache = fromCache;
        this.priority = priority;
        this.isCompressed = isCompressed;
        this.file = cacheFile;
        this.contentType = contentType;
        this.stream = stream;
    }

    public File getFile() {
        return file;
    }

    public Map getHeaders() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    public float getPriority() {
        return priority;
    }

    public BufferedInputStream getStream() {
        return stream;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
