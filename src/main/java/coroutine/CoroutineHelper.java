/*
 * Starts Kotlin coroutines from Java so that the first resume passes Unit and goes through the
 * continuation's interceptor in cancellable mode. Each starter builds or takes a continuation,
 * intercepts it and resumes it. Any throwable raised along the way goes to resumeWithFailure,
 * which reports it as a failed Result and then rethrows it unchecked.
 */
package coroutine;

import functions.Function2;
import functions.OneArgFunction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import core.Result;
import core.Results;
import core.UnitValue;

public abstract class CoroutineHelper {
    public static final void resumeWithFailure(Continuation completion, Throwable throwable) {
        Result.Companion companion = Result.Companion;
        // The completion continuation receives the failure before the throwable propagates, so
        // code waiting on completion sees the error even though the exception also leaves this
        // method.
        completion.resumeWith(Result.constructor_impl(Results.createFailure(throwable)));
        // rethrows the original throwable without declaring it
        throw sneakyThrow(throwable);
    }

    public static final void startCoroutineCancellable(OneArgFunction function1, Continuation completion) {
        try {
            // The lambda is wrapped as a coroutine whose result is delivered to completion, and
            // intercepted makes the resume below dispatch through the context's interceptor.
            Continuation proxyCompletion = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function1, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(proxyCompletion, Result.constructor_impl(UnitValue.INSTANCE), null);
        } catch (Throwable throwable) {
            resumeWithFailure(completion, throwable);
        }
    }

    public static final void startCoroutineCancellableWithReceiver(Function2 function1, Object receiver, Continuation completion, OneArgFunction onCancellation) {
        try {
            Continuation proxyCompletion = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function1, receiver, completion));
            Result.Companion companion = Result.Companion;
            // Only this starter forwards an onCancellation callback to resumeCancellableWith; the
            // other two pass null.
            DispatchedContinuationKt.resumeCancellableWith(proxyCompletion, Result.constructor_impl(UnitValue.INSTANCE), onCancellation);
        } catch (Throwable throwable) {
            resumeWithFailure(completion, throwable);
        }
    }

    // bit 4 of the mask leaves onCancellation at its default, null
    public static void startCoroutineCancellableWithReceiverDefault(Function2 function1, Object receiver, Continuation completion, OneArgFunction onCancellation, int i, Object obj) {
        startCoroutineCancellableWithReceiver(function1, receiver, completion, (i & 4) != 0 ? null : onCancellation);
    }

    public static final void resumeInterceptedWithUnit(Continuation target, Continuation continuation) {
        try {
            // Here target is an existing continuation rather than a new coroutine, and failures go
            // to the separate continuation argument, not to target.
            Continuation proxyCompletion = IntrinsicsKt.intercepted(target);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(proxyCompletion, Result.constructor_impl(UnitValue.INSTANCE), null);
        } catch (Throwable throwable) {
            resumeWithFailure(continuation, throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
