/*
 * Keeps a two-way string mapping plus an int code per key. register writes all three maps at once
 * and returns this so registrations chain; each lookup reads one map and returns null, or 0 for
 * codes, when nothing is found.
 */
package app.cast.parcel;

import java.util.HashMap;
import java.util.Map;

public final class NameIdRegistry {
    public final Map keyToValue = new HashMap();
    public final Map valueToKey = new HashMap();
    public final Map keyToCode = new HashMap();

    public final int getCode(String str) {
        Integer num = (Integer) keyToCode.get(str);
        if (num != null) {
            return num.intValue();
        }
        // 0 is returned both for unknown keys and for keys registered with code 0.
        return 0;
    }

    public final NameIdRegistry register(String str, String str2, int i) {
        keyToValue.put(str, str2);
        valueToKey.put(str2, str);
        keyToCode.put(str, Integer.valueOf(i));
        return this;
    }

    public final String getValue(String str) {
        return (String) keyToValue.get(str);
    }

    public final String getKey(String str) {
        return (String) valueToKey.get(str);
    }
}
