/*
 * Formats timestamps with SimpleDateFormat instances kept in one static map keyed by pattern, so
 * each pattern is built once; format calls ensureFormat first and then looks the pattern up.
 */
package util.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class DateFormatCache {
    static final public Map<String, DateFormat> cache = new HashMap<>();

    /**
     * 格式化时间戳
     * @param timestamp 时间戳
     * @param format 格式化
     * @return 格式化后的字符串，格式无效时为空字符串
     */
    static public String format(long timestamp, String format) {
        ensureFormat(format);

        if (cache.containsKey(format)) {
            final DateFormat dateFormat = cache.get(format);
            if (dateFormat != null) {
                return dateFormat.format(new Date(timestamp));
            }
        }

        return "";
    }

    static public void ensureFormat(String format) {
        boolean hasCache = cache.containsKey(format);
        if (!hasCache) {
            try {
                // Uses the default locale at first use. A bad pattern throws and nothing is
                // cached, so format returns an empty string and tries to build it again on every
                // call.
                final DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());

                cache.put(format, dateFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
