/*
 * Double-checked locking creates one executor on the main Looper at first use. The volatile field
 * lets later calls return it without taking the class lock.
 */
package app.thread;

import android.os.Looper;

/*
 * Get a lazy initialized HandlerExecutor for main(UI) Looper
 *
 */

abstract public class MainExecutorHolder {

    public static volatile HandlerExecutor instance;

    public static HandlerExecutor getInstance(){
        if (instance == null){
            synchronized (MainExecutorHolder.class){
                if (instance == null){
                    instance = new HandlerExecutor(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }
}
