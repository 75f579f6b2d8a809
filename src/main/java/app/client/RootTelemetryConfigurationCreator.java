/*
 * Parcelable creator that rebuilds a RootTelemetryConfiguration from a field-tagged parcel. It
 * reads fields by id until the object's end position, keeping defaults for absent ones. It then
 * passes them to the constructor in version, flag, flag, int, int order.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import parcel.ParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel( Parcel parcel ) {
        boolean firstFlag = false;
        boolean secondFlag = false;
        int version = 0;
        int firstValue = 0;
        int secondValue = 0;
        // The returned value serves as the object's end position and bounds the loop below.
        int header = ParcelReader.beginObjectHeader( parcel );
        // Fields may arrive in any order; a field missing from the parcel keeps its zero or false
        // default, and a repeated id keeps the last value read.
        while( parcel.dataPosition() < header ) {
            int fieldHeader = ParcelReader.readFieldHeader( parcel );
            switch( ParcelReader.getFieldId( fieldHeader ) ) {
                case 1:
                    version = ParcelReader.readInt( parcel, fieldHeader );
                    break;
                case 2:
                    firstFlag = ParcelReader.readBoolean( parcel, fieldHeader );
                    break;
                case 3:
                    secondFlag = ParcelReader.readBoolean( parcel, fieldHeader );
                    break;
                case 4:
                    firstValue = ParcelReader.readInt( parcel, fieldHeader );
                    break;
                case 5:
                    secondValue = ParcelReader.readInt( parcel, fieldHeader );
                    break;
                default:
                    // Unknown ids are skipped, so parcels that carry extra fields still decode.
                    ParcelReader.skipUnknownField( parcel, fieldHeader );
            }
        }
        ParcelReader.finishObjectHeader( parcel, header );
        // Argument order follows the field ids: field 1 first, then fields 2 through 5.
        return new RootTelemetryConfiguration( version, firstFlag, secondFlag, firstValue, secondValue );
    }

    @Override
    public final Object[] newArray( int size ) {
        // Typed as RootTelemetryConfiguration[] so the array can hold elements of that class.
        return new RootTelemetryConfiguration[size];
    }
}
