/*
 * Checked exception that carries another exception as its cause.
 */
package app.cast.framework;

import androidx.annotation.NonNull;

public final class CastException extends Exception {
    public CastException(@NonNull Exception exception){
        super(exception);
    }
}
