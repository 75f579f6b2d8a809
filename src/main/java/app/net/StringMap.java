/*
 * String-to-string map that starts on the default string map from MapFactory and copies it into a
 * private HashMap before the first put or remove, so the default is never written through this
 * class.
 */
package app.net;

import java.util.HashMap;
import java.util.Set;

import r1.MapFactory;

public final class StringMap {
    public HashMap map;

    public StringMap() {
        this.map = MapFactory.getInstance().getDefaultStringMap();
    }

    public String get(String str) {
        // Returns null for a missing key; a non-String value stored in the map would make this
        // cast throw.
        return (String) this.map.get(str);
    }

    public Set keys() {
        return this.map.keySet();
    }

    public boolean isEmpty() {
        HashMap hashMap = this.map;
        return hashMap == null || hashMap.isEmpty();
    }

    public void put(String str, String str2) {
        // Null keys or values are silently ignored.
        if (str != null && str2 != null) {
            // Copy the shared default map before the first change
            if (this.map == MapFactory.getInstance().getDefaultStringMap()) {
                this.map = new HashMap(this.map);
            }
            this.map.put(str, str2);
        }
    }

    public void remove(String str) {
        if (str == null) {
            return;
        }
        // Copies even when the key is absent, so every remove leaves this instance with its own
        // map.
        if (this.map == MapFactory.getInstance().getDefaultStringMap()) {
            this.map = new HashMap(this.map);
        }
        this.map.remove(str);
    }
}
