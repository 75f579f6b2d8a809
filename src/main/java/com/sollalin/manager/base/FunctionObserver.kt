/*
 * Wraps a lambda as a LiveData Observer; equals and hashCode compare the wrapped function, so two
 * wrappers of one lambda instance count as the same observer.
 */
package com.sollalin.manager.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }
    
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }
    
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
