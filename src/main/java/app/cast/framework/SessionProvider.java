/*
 * Base for providers that create sessions; subclasses decide whether a session can be created and
 * build it. The constructor fixes the application context and a non-empty tag. Each provider owns
 * one ProviderBinder, returned by getBinder, which forwards binder calls back to the provider.
 */
package app.cast.framework;

import android.content.Context;
import android.os.IBinder;

import app.client.Preconditions;

public abstract class SessionProvider {
    public final Context appContext;
    /**
     * This runs before the constructor body, so the binder exists before tag and appContext are
     * set. ProviderBinder's constructor only stores the reference.
     */
    public final ProviderBinder binder = new ProviderBinder(this, null);
    public final String tag;

    public SessionProvider(Context context, String str) {
        // Keeping the application context, rather than the one passed in, avoids holding on to a
        // short-lived context such as an activity.
        this.appContext = ((Context) Preconditions.checkNotNull(context)).getApplicationContext();
        this.tag = Preconditions.checkNotEmpty(str);
    }

    public abstract boolean canCreateSession();

    public abstract Session createSession(String str);

    public final String getTag() {
        return this.tag;
    }

    public final Context getContext() {
        return this.appContext;
    }

    public final IBinder getBinder() {
        return this.binder;
    }
}
