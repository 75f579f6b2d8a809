/*
 * Builds a synthetic StackTraceElement from a throwable's top frame, naming its class after
 * COROUTINE_TAG and a given name.
 */
package coroutines.debug;

public abstract class StackTraceHelper {
        public static final String COROUTINE_TAG = "_COROUTINE";

    public static final StackTraceElement getCaller(Throwable e, String className) {
        return StackTraceHelper.createStackTraceElement(e, className);
    }

    public static final StackTraceElement createStackTraceElement(Throwable e, String coroutineDispatchClassName) {
        // Index 0 is the frame where the throwable was created; an empty trace would throw
        // ArrayIndexOutOfBoundsException.
        StackTraceElement element = e.getStackTrace()[0];
        // For example, "CoroutineBoundary" yields "_COROUTINE.CoroutineBoundary", and the method
        // name is always "_".
        String className = COROUTINE_TAG + "." + coroutineDispatchClassName;
        return new StackTraceElement(className, "_", element.getFileName(), element.getLineNumber());
    }
}
