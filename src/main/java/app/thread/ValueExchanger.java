/*
 * An Exchanger that hands back a stored value at once instead of pairing with another thread.
 */
package app.thread;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class ValueExchanger extends Exchanger {

    public Object value;

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Object exchange(Object object, long timeout, TimeUnit unit) {
        // The timeout form behaves exactly like the plain form and never waits.
        return exchange(value);
    }

    @Override
    public Object exchange(Object object) {
        try {
            return value;
        }finally {
            // The value is cleared after it is read, so a second exchange returns null.
            value = null;
        }
    }
}
