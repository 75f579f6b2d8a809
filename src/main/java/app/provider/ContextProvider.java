/*
 * Supplier that builds a new AppDetails on every get(). It reads a context, a string and an
 * integer from three injected providers. Nothing is cached, so each call reads every provider
 * again.
 */
package app.provider;

import android.content.Context;

import factory.Supplier;

import inject.Provider;

public final class ContextProvider implements Supplier {
    
    public final Provider contextProvider;
    public final Provider stringProvider;
    public final Provider integerProvider;

    public ContextProvider(Provider contextProvider, Provider stringProvider, Provider integerProvider) {
      this.contextProvider = contextProvider;
      this.stringProvider = stringProvider;
      this.integerProvider = integerProvider;
		}

    public static ContextProvider create(Provider contextProvider, Provider stringProvider, Provider intProvider) {
        return new ContextProvider(contextProvider, stringProvider, intProvider);
    }

    public static AppDetails newInstance(Context context, String str, int i) {
        return new AppDetails(context, str, i);
    }

    @Override
    public AppDetails get() {
        // The casts throw ClassCastException if a provider yields another type, and unboxing a
        // null Integer throws NullPointerException.
        return ContextProvider.newInstance((Context) this.contextProvider.get(), (String) this.stringProvider.get(), ((Integer) this.integerProvider.get()).intValue());
    }
}
