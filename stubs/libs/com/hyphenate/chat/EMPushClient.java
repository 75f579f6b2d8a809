// Stand-in for Hyphenate's EMPushClient (com.hyphenate.chat), which the served hyphenate-chat jar lacks.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.notification.EMNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The push client: it keeps whether it is set up and which user is connected, answers at once on
 * the caller's thread, and deliver() hands a pushed message to the app's notification receiver
 * the way the push service does, while a user is connected. The service is
 * the push side of the app's local server (the system property manager.server, when set): a
 * connected user keeps a WebSocket to its push/connect, and each message that comes down it (JSON:
 * title, content, extras, need_notification) is delivered on the main thread.
 */
public class EMPushClient {

    /** The broadcast action the app's EMNotificationIntentReceiver is registered for. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.hyphenate.notification.intent.RECEIVE_MESSAGE";

    private static final EMPushClient INSTANCE = new EMPushClient();

    private Context mContext;
    private String mCurrentUser;
    private volatile WebSocket mSocket;

    public static EMPushClient getInstance() {
        return INSTANCE;
    }

    /** The options name the vendors' push channels, which this stand-in has none of. */
    public void init(Context context, EMPushClientOptions options) {
        mContext = context.getApplicationContext();
    }

    public void connectWithUsername(String username, String token, EMCallBack callBack) {
        if (mContext == null) {
            callBack.onError(EMError.GENERAL_ERROR, "push client is not initialized");
        } else if (TextUtils.isEmpty(username)) {
            callBack.onError(EMError.INVALID_USER_NAME, "username is empty");
        } else if (TextUtils.isEmpty(token)) {
            callBack.onError(EMError.INVALID_TOKEN, "token is empty");
        } else {
            mCurrentUser = username;
            listen(username, token);
            callBack.onSuccess();
        }
    }

    public void disconnect(boolean unbindToken, EMCallBack callBack) {
        mCurrentUser = null;
        listen(null, null);
        callBack.onSuccess();
    }

    /** Closes the current connection to the service and, for a user, opens one. */
    private synchronized void listen(String username, String token) {
        if (mSocket != null) {
            mSocket.close(1000, null);
            mSocket = null;
        }
        HttpUrl server = HttpUrl.parse(System.getProperty("manager.server", ""));
        if (username == null || server == null) {
            return;
        }
        HttpUrl url = server.newBuilder().addPathSegments("push/connect")
                .addQueryParameter("username", username).addQueryParameter("token", token).build();
        Handler main = new Handler(Looper.getMainLooper());
        mSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                EMNotificationMessage message = new EMNotificationMessage();
                try {
                    JSONObject json = new JSONObject(text);
                    message.setNotificationTitle(json.optString("title"));
                    message.setNotificationContent(json.optString("content"));
                    message.setExtras(json.optString("extras"));
                    message.setNeedNotification(json.optBoolean("need_notification", true));
                } catch (JSONException e) {
                    return;
                }
                main.post(() -> {
                    if (webSocket == mSocket) {
                        deliver(mContext, message);
                    }
                });
            }
        });
    }

    public boolean isConnected() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Broadcasts message to the app's receiver for RECEIVE_MESSAGE (event_type 0: a message
     * arrived); false when no user is connected, so nothing is delivered.
     */
    public boolean deliver(Context context, EMNotificationMessage message) {
        if (!isConnected()) {
            return false;
        }
        String packageName = context.getPackageName();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(packageName);
        intent.addCategory(packageName);
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (!receivers.isEmpty()) {
            intent.setClassName(context, receivers.get(0).activityInfo.name);
        }
        intent.putExtra("message", message);
        intent.putExtra("event_type", 0);
        context.sendBroadcast(intent);
        return true;
    }
}
