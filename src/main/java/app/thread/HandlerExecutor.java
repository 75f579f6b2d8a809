package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HandlerExecutor implements Executor {

    public final Handler handler;
    public final Looper looper;
    public final ValueExchanger valueExchanger = new ValueExchanger();
    public long timeoutMillis = 5000;
    /**
     * Each calling thread reuses its own exchanger, so concurrent callers never share one.
     */
    public static final ThreadLocal exchangerHolder = new ThreadLocal() {
        @Override
        public Exchanger initialValue() {
            return new ThreadExchanger();
        }
    };

    public static final Object exchangeToken = new Object();

    /**
     * Throws NullPointerException on null through the getClass call.
     */
    public static Object requireNonNull(Object object) {
        object.getClass();
        return object;
    }

    public static long getTimeoutMillis(HandlerExecutor handlerExecutor) {
        return handlerExecutor.timeoutMillis;
    }

    public HandlerExecutor(Looper looper){
        requireNonNull(looper);
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    /**
     * Post a runnable and return immediately by passing to handler.
     */
    public void post(Runnable runnable){
        postWithDelay(runnable,0);
    }

    /**
     * Post a callable and exchange value <br>
     * runnable run is invoked after passing to handler, waiting exchange <br>
     */
    public Object runAndGet(final Callable callable){
        Object result= null;
        try {
            result = runAndGetWithTimeout(callable,-1);
        } catch (TimeoutException e) {
            e.printStackTrace();
            throw new UnknownError("UnknownError exchange error ");
        }
        return result;
    }

    /**
     * Post a callable and exchange value or timeout when timeout set <br>
     * runnable run is invoked after passing to handler, waiting exchange <br>
     */
    public Object runAndGetWithTimeout(final Callable callable,long timeout) throws TimeoutException {
        Exchanger exchanger = submitCallable(callable);
        Object result = null;
        try {
            if (timeout<0){
                result = exchanger.exchange(exchangeToken);
            }else {
                result = exchanger.exchange(exchangeToken, timeout, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            exchangerHolder.remove();
            throw new RuntimeException(e);
        } catch (TimeoutException e) {
            exchangerHolder.remove();
            throw e;
        }
        return result;
    }

    /**
     * Post callable,and invoke task immediately when current looper is same as this.looper
     */
    public Exchanger submitCallable(final Callable callable){
        try {
            if (Looper.myLooper() == getLooper()) {
                Object result= null;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                valueExchanger.setValue(result);
                return valueExchanger;
            }else {
                final ThreadExchanger threadExchanger = (ThreadExchanger) exchangerHolder.get();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Object result= null;
                        try {
                            result = callable.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The instance timeout bounds how long the looper thread waits to hand
                            // the result over. A negative value waits with no limit.
                            if (getTimeoutMillis(HandlerExecutor.this)<0){
                                threadExchanger.deliver(result);
                            }else {
                                threadExchanger.deliverWithTimeout(result, getTimeoutMillis(HandlerExecutor.this),TimeUnit.MILLISECONDS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return threadExchanger;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new UnknownError("UnknownError exchange error ");

    }

    /**
     * Post a runnable and return immediately by passing to handler.
     */
    public void postWithDelay(Runnable runnable, long delayMillisecond) {
        // A delay of zero or less posts without delay.
        if (delayMillisecond <= 0){
            handler.post(runnable);
        }else {
            handler.postDelayed(runnable, delayMillisecond);
        }
    }

    /**
     * Post runnable, Will invoke immediately when current looper is same as this.looper <br>
     * runnable run is invoked after passing to handler, waiting task finish
     */
    public void runSync(Runnable runnable){
        runSyncWithTimeout(runnable, -1);
    }

    /*
     * timeout <= 0: wait until the task has finished
     * timeout > 0: wait at most the specified number of milliseconds
     *
     */
    public void runSyncWithTimeout(Runnable runnable, long timeout){
        if (Looper.myLooper() == getLooper()){
            runnable.run();
            return;
        }
        SyncRunnable syncRunnable = new SyncRunnable(runnable);
        syncRunnable.postAndAwait(handler, timeout);
    }

    /**
     * Post runnable, Will invoke immediately when current looper is same as this looper <br>
     * runnable run is invoked after passing to handler, not waiting to complete
     */
    public void runOrPost(Runnable runnable){
        if (Looper.myLooper() == getLooper()){
            runnable.run();
        }else {
            post(runnable);
        }
    }

    public Looper getLooper(){
        return looper;
    }

    public static HandlerExecutor newThreadExecutor(String name){
        return newThreadExecutorWithPriority(name,Process.THREAD_PRIORITY_DEFAULT);
    }

    public static HandlerExecutor newThreadExecutorWithPriority(String name,int priority){
        // The thread must be started first. getLooper then blocks until its looper is prepared.
        HandlerThread thread = new HandlerThread(name,priority);
        thread.start();
        Looper looper = thread.getLooper();
        return  new HandlerExecutor(looper);
    }

    @Override
    public void execute(Runnable runnable){
        post(runnable);
    }
}
