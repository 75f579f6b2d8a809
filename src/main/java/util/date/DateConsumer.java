/*
 * Single-method callback that hands one Date to its implementer.
 */
package util.date;

import java.util.Date;

public interface DateConsumer {
    void onDate(Date date);
}
