/*
 * Declares the two callbacks a download reports through: one when it starts, carrying its id,
 * path, URL, content type and length, and one with its outcome.
 */
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    boolean onResult(Throwable e, Uri downloadUri, String path, DownloadEntity entity);

    void onStart(String id, String path, String url, String contentType, long contentLength, DownloadEntity entity);


}
