package io.file;

import java.io.File;

/**
 * This is used to set a listener for task of file operation.
 */
public interface FileTaskListener {
    /**
     * Only onBytesUpdate has a default; implementers must handle start, progress, error, finish
     * and cancel.
     */
    void onStart(File file);
    void onProgress(File file, int progress);
    /** Reports the byte counts of the file; does nothing by default.
     * @param file The file.
     * @param completed The number of bytes done.
     * @param total The total number of bytes.
     */
    default void onBytesUpdate(File file, long completed, long total) {}
    void onError(File file, Exception e);
    void onFinish(File file);
    void onCancel(File file);
}
