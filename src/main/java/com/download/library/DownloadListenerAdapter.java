/*
 * Implements the download, task and observer callbacks with empty bodies, so a subclass overrides
 * only the ones it needs; onResult answers false unless a subclass overrides it.
 */
package com.download.library;

import android.net.Uri;

public abstract class DownloadListenerAdapter implements DownloadListener, TaskListener, TaskObserver {
    @Override
    public void onRetry(DownloadEntity downLoadEntity, int maxRetryCount) {
    }

    @Override
    public void onProgress(String id, long sofar, long total, long speed) {
    }

    @Override
    public boolean onResult(Throwable e, Uri downloadUri, String path, DownloadEntity entity) {
        return false;
    }

    @Override
    public void onStart(String id, String path, String url, String contentType, long contentLength, DownloadEntity entity) {

    }
}
