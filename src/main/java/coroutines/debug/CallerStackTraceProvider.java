/*
 * Returns a synthetic frame tagged with CoroutineBoundary, whose file and line point at this
 * method.
 */
package coroutines.debug;

public final class CallerStackTraceProvider {
    public final StackTraceElement getCallerStackTraceElement() {
        return StackTraceHelper.getCaller(new Exception(), CoroutineBoundary.class.getSimpleName());
    }
}
