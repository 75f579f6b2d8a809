/*
 * Delivers progress values to subclasses through one main-looper executor shared by all instances.
 */
package com.download.library;

import android.os.Looper;

import app.thread.HandlerExecutor;

public abstract class ProgressTask {
    public static final HandlerExecutor HANDLER = new HandlerExecutor(Looper.getMainLooper());

    /**
     * The varargs array is captured by reference, so changing it after this call alters what
     * onProgressUpdate receives.
     */
    public void publishProgress(final Integer... values) {
        HANDLER.runOrPost(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    public abstract void onProgressUpdate(Integer... values);
}
