/*
 * Creates threads through the default executor factory, then renames each to the prefix, a dash
 * and a per-factory counter starting at 1, so the first thread for prefix "io" is io-1.
 */
package concurrent.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = delegate.newThread(r);
        // getAndIncrement keeps numbers distinct across concurrent callers.
        t.setName(namePrefix + "-" + threadNumber.getAndIncrement());
        return t;
    }
}
