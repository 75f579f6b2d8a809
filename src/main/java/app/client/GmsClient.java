/*
 * Base for clients that add an account and a scope set, both taken from ClientSettings, on top of
 * BaseGmsClient. Each convenience constructor funnels into the full one. The full constructor
 * wraps non-null callbacks in adapters and derives the client's scopes through expandScopes.
 * Subclasses can narrow those scopes by overriding getImpliedScopes.
 */
package app.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import common.ClientInfo;

public abstract class GmsClient extends BaseGmsClient implements com.google.android.gms.common.api.a_2.f_2 {
    public final Account account;
    public final Set scopes;
    public final ClientSettings clientSettings;

    public GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings2, com.google.android.gms.common.api.e_2.a_2 callbacks, com.google.android.gms.common.api.e_2.b_2 failedListener) {
        // Casts the callback arguments to the connection interfaces, so the objects passed must
        // implement both or a ClassCastException is thrown.
        this(context, looper, serviceId, clientSettings2, (api.connection.ConnectionCallbacks) callbacks, (api.connection.ConnectionFailureListener) failedListener);
    }

    public GmsClient(Context context, Looper looper, int i, ClientSettings clientSettings2, api.connection.ConnectionCallbacks connectionCallbacks, api.connection.ConnectionFailureListener connectionFailureListener) {
        // Supplies the shared ConnectionManager and the default ClientInfo; both callbacks are
        // checked non-null here, while the full constructor accepts null and passes null on.
        this(context, looper, ConnectionManager.getInstance(context), ClientInfo.getDefaultInstance(), i, clientSettings2, (api.connection.ConnectionCallbacks) Preconditions.checkNotNull(connectionCallbacks), (api.connection.ConnectionFailureListener) Preconditions.checkNotNull(connectionFailureListener));
    }

    public GmsClient(Context context, Looper looper, ConnectionManager connectionManager, ClientInfo clientInfo, int serviceId, ClientSettings clientSettings, api.connection.ConnectionCallbacks connectionCallbacks, api.connection.ConnectionFailureListener connectionFailureListener) {
        super(context, looper, connectionManager, clientInfo, serviceId, connectionCallbacks == null ? null : new ConnectionCallbacksAdapter(connectionCallbacks), connectionFailureListener == null ? null : new ConnectionFailedAdapter(connectionFailureListener), clientSettings.getOptions());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        // expandScopes runs during construction, so a subclass override of getImpliedScopes
        // executes before that subclass's own fields are assigned.
        this.scopes = expandScopes(clientSettings.getScopes());
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public Set getAccountScopes() {
        // Returns an empty set when usesAccount reports the account is unused, even if scopes were
        // configured.
        return usesAccount() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final Set getScopes() {
        return this.scopes;
    }

    @Override
    public final Executor getExecutor() {
        return null;
    }

    /**
     * Rejects any implied scope that was not requested, so the result is always a subset. For
     * example, requesting {A, B} with implied {A} yields {A}, while implied {A, C} throws
     * IllegalStateException.
     */
    public final Set expandScopes(Set scopes2) {
        Set impliedScopes = getImpliedScopes(scopes2);
        for (Scope scope : (Set<Scope>) impliedScopes) {
            if (!scopes2.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return impliedScopes;
    }

    /**
     * The default returns the request unchanged, so the subset check in expandScopes always
     * passes.
     */
    public Set getImpliedScopes(Set requestedScopes) {
        return requestedScopes;
    }
}
