/*
 * Keeps one shared manager per process that tracks download tasks by URL and hands new tasks to
 * the task executor after checking them. A task may sit in the executing set or in the local map,
 * so lookups and cancels consult both. The first construction stores the application context and
 * registers a receiver for the cancel action, and later constructions reuse that context.
 */
package com.download.library;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadManager {
    public static volatile DownloadManager instance;

    public final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    public volatile static Context appContext;
    public final static String TAG = "Download-" + DownloadManager.class.getSimpleName();

    /**
     * Double-checked on the static appContext, so the receiver is registered once per process even
     * when several managers are built through this public constructor.
     */
    public DownloadManager(Context context) {
        if (appContext == null) {
            synchronized (DownloadManager.class) {
                if (appContext == null) {
                    appContext = context.getApplicationContext();
                    String action = ContextUtils.getInstance().buildAction(context, "com.download.cancelled");
                    appContext.registerReceiver(new CancelReceiver(), new IntentFilter(action));
                    ContextUtils.getInstance().log(TAG, "registerReceiver:" + action);
                }
            }
        }
    }

    /**
     * Despite the name, this cancels. It cancels the executing task for the URL. Even if that
     * throws, it then cancels any task in the local map whose status is 1004, along with its
     * notification. It always drops the URL from the map. The map's task takes precedence as the
     * return value, and the result is null when neither place holds the URL.
     */
    public synchronized DownloadTask getDownloadInfo(String url) {
        DownloadTask task = null;
        try {
            task = ExecutingTasks.getInstance().cancel(url);
        } finally {
            DownloadTask pausedTask = tasks.get(url);
            if (pausedTask != null && pausedTask.getStatus() == 1004) {
                pausedTask.cancel();
                DownloadNotifier.cancel(pausedTask);
                task = pausedTask;
            }
            removeTask(url);
        }
        return task;
    }

    /**
     * Throws NullPointerException for a missing context or an empty URL before anything is queued;
     * otherwise it returns whatever the executor reports.
     */
    public boolean enqueue(DownloadTask task) {
        validateTask(task);
        return TaskExecutor.getInstance().execute(task);
    }

    public boolean isTaskExist(String url) {
        return ExecutingTasks.getInstance().exists(url) || tasks.containsKey(url);
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }

        }
        return instance;
    }

    public final void validateTask(DownloadTask task) {
        if (task.getContext() == null) {
            throw new NullPointerException("context can't be null .");
        }
        if (TextUtils.isEmpty(task.getUrl())) {
            throw new NullPointerException("url can't be empty .");
        }
    }

    public final synchronized void removeTask(String url) {
        tasks.remove(url);
    }

    public RequestBuilder getRequestBuilder(String url) {
        return RequestBuilder.with(appContext).url(url);
    }
}
