/*
 * Holds common okhttp media types and guesses a media type from a file name, falling back to
 * octet-stream whenever no type can be found.
 */
package app.net;

import android.text.TextUtils;

import java.net.URLConnection;

import okhttp3.MediaType;

public abstract class ContentTypes {
    public static final MediaType OCTET_STREAM = MediaType.OooO0oO("application/octet-stream");
    public static final MediaType JSON = MediaType.OooO0oO("application/json; charset=utf-8");
    public static final MediaType TEXT_PLAIN = MediaType.OooO0oO("text/plain; charset=utf-8");

    public static MediaType getContentType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return OCTET_STREAM;
        }
        // Every '#' is removed before the extension lookup, so "photo#1.png" is looked up as
        // "photo1.png".
        String mapString = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        if (mapString == null) {
            return OCTET_STREAM;
        }
        MediaType mediaType = MediaType.OooO0oO(mapString);
        // A null from parsing the mapped string also falls back to octet-stream, so the method
        // never returns null.
        if (mediaType == null) {
            mediaType = OCTET_STREAM;
        }
        return mediaType;
    }
}
