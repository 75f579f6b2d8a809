/*
 * Null-tolerant equality helpers for objects and Bundles, varargs hashing, and a builder that
 * formats an object as SimpleName{key=value, ...}. bundlesEqual compares each entry with
 * objectsEqual. ToStringHelper collects name=value strings in the order add is called, and
 * toString joins them.
 */
package app.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ObjectUtils {
    public static boolean bundlesEqual(Bundle ownBundle, Bundle otherBundle) {
        boolean equalBundles = false;
        if (ownBundle != null && otherBundle != null) {
            // Equal sizes plus one key set containing the other mean the key sets are identical,
            // so only this side's keys need iterating.
            if (ownBundle.size() != otherBundle.size()) {
                return false;
            }

            Set<String> ownKeys = ownBundle.keySet();

            if (!ownKeys.containsAll(otherBundle.keySet())) {
                return false;
            }

            Iterator<String> ownKeysIterator = ownKeys.iterator();
            while (ownKeysIterator.hasNext()) {
                String key = ownKeysIterator.next();
                // Values go through objectsEqual, so two null values under the same key count as
                // equal.
                if (!objectsEqual(ownBundle.get(key), otherBundle.get(key))) {
                    return false;
                }
            }

            equalBundles = true;
        } else {
            // When at least one bundle is null, the result is true only if both are null.
            if (ownBundle == otherBundle) {
                equalBundles = true;
            }
        }

        return equalBundles;
    }

    /**
     * Null equals only null; otherwise the first argument's equals decides, so any asymmetry in
     * that equals carries through.
     */
    public static boolean objectsEqual(Object one, Object two) {
        boolean equalObjects = true;
        if (one != two) {
            if (one != null) {
                equalObjects = one.equals(two);
            } else {
                equalObjects = false;
            }
        }

        return equalObjects;
    }

    public static int hashCodeOf(Object... values) {
        // Same result as Arrays.hashCode, so argument order matters: hashCodeOf(a, b) and
        // hashCodeOf(b, a) usually differ.
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object);
    }

    public final static class ToStringHelper {
        public final List values;
        public final Object instance;

        private ToStringHelper(Object object) {
            this.instance = Preconditions.checkNotNull(object);
            this.values = new ArrayList();
        }

        public ToStringHelper add(String name, Object object) {
            List stringValues = this.values;
            Preconditions.checkNotNull(name);
            // A null value prints as "null"; the builder capacity covers name, the '=' sign and
            // the value.
            String objectString = String.valueOf(object);
            StringBuilder stringBuilder = new StringBuilder(1 + name.length() + objectString.length());
            stringBuilder.append(name);
            stringBuilder.append("=");
            stringBuilder.append(objectString);
            stringValues.add(stringBuilder.toString());
            return this;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder(100);
            stringBuilder.append(this.instance.getClass().getSimpleName());
            stringBuilder.append('{');
            int valuesSize = this.values.size();
            int j = 0;
            while (j < valuesSize) {
                stringBuilder.append((String) this.values.get(j));
                // The separator follows every entry but the last: entries a=1 and b=2 give
                // Foo{a=1, b=2}, and no entries give Foo{}.
                if (j < valuesSize - 1) {
                    stringBuilder.append(", ");
                }
                ++j;
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }
}
