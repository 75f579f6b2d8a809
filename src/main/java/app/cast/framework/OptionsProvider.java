/*
 * Supplies the CastOptions and any additional session providers for a given Context.
 */
package app.cast.framework;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);
    List getAdditionalSessionProviders(Context context);
}
