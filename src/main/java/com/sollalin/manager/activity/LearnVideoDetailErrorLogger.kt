/*
 * Prints the stack trace of any throwable it is given, and can be passed wherever a (Throwable) ->
 * Unit callback is expected.
 */
package com.sollalin.manager.activity

internal object LearnVideoDetailErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = throwable.printStackTrace()
}
