/*
 * Callback pair: onStart receives one Date, onRange a from and a to Date.
 */
package util.date;

import java.util.Date;

public interface RangeListener {
    void onStart(Date date);
    void onRange(Date fromDate, Date toDate);
}
