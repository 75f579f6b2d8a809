/*
 * Single-method strategy that turns a Date into display text.
 */
package util.date;

import java.util.Date;

public interface DateFormatter {
    String format(Date date);
}
