/*
 * Adapts a plain (T) -> Unit lambda into a LiveData Observer, and onChanged forwards each value
 * straight to that lambda.
 */
package com.sollalin.manager.activity

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/** 将函数包装为 [Observer]，按所包装的函数判断相等。 */
internal class LearnVideoDetailFunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) = function(t)

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter is equal to this one when both wrap an
        // equal delegate, so two wrappers of one lambda count as the same observer.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate, so equal wrappers also get equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
