/*
 * Holds a key-to-object map plus an enabled flag. It starts on the default map from MapFactory and
 * switches to a private HashMap copy on the first put or remove, so the default is never written
 * through this class; reads use whichever map is current.
 */
package app.net;

import java.util.HashMap;
import java.util.Set;

import r1.MapFactory;

public final class ExtraMap {
    public boolean enabled;
    public HashMap values;

    public ExtraMap() {
        // Until the first put or remove, values is the same object as the factory default and must
        // not be changed directly.
        this.values = MapFactory.getInstance().getDefaultObjectMap();
    }

    public Object get(String str) {
        return this.values.get(str);
    }

    public Set keys() {
        return this.values.keySet();
    }

    /**
     * Returns the live map; before the first write that is the factory default, so changes made
     * through it reach beyond this instance.
     */
    public HashMap getValues() {
        return this.values;
    }

    public boolean isEmpty() {
        HashMap hashMap = this.values;
        // A null map counts as empty.
        return hashMap == null || hashMap.isEmpty();
    }

    public void put(String str, Object obj) {
        // Null keys or values are silently ignored.
        if (str != null && obj != null) {
            // Copy the shared default map before the first change
            if (this.values == MapFactory.getInstance().getDefaultObjectMap()) {
                this.values = new HashMap(this.values);
            }
            this.values.put(str, obj);
        }
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void remove(String str) {
        if (str == null) {
            return;
        }
        // Copies even when the key is absent, so every remove leaves this instance with its own
        // map.
        if (this.values == MapFactory.getInstance().getDefaultObjectMap()) {
            this.values = new HashMap(this.values);
        }
        this.values.remove(str);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
