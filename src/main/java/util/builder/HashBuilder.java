/*
 * Builds a hash as result = 31 * result + value hash, starting at 1, with null as 0 and booleans
 * as 1 or 0.
 */
package util.builder;

public class HashBuilder{
    public int result = 1;
    public static int PRIME = 31;
    public HashBuilder addObject(Object o) {
        result = PRIME * result + (o == null ? 0 : o.hashCode());
        return this;
    }
    public final HashBuilder addBoolean(boolean b) {
        result = PRIME * result + (b ? 1 : 0);
        return this;
    }

    public int getResult(){
        return result;
    }
}
