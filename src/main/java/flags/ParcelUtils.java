package flags;

import android.os.Parcel;

/**
 * Utility class for args between client and service.
 */
public abstract class ParcelUtils {

    /**
     * The loader of this class, for use when reading parcelables.
     */
    public static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    /**
     * Bundle boolean value as integer value for transmission.
     */
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Decode a boolean value transported as an integer value.
     */
    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, which is compatible with writeBoolean's 1/0 encoding.
        return parcel.readInt() != 0;
    }
}
