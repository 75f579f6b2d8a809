/*
 * Parcelable creator for zzaj that scans tagged fields up to the object's end, keeping field 1 as
 * an int and skipping every other id.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zzaj;
import parcel.ParcelReader;

public final class ZzajCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel( Parcel parcel ) {
        int version = 0;
        int header = ParcelReader.beginObjectHeader( parcel );
        while( parcel.dataPosition() < header ) {
            int fieldHeader = ParcelReader.readFieldHeader( parcel );
            // A repeated field 1 overwrites earlier values, so the last one read wins; without it
            // the value stays 0.
            if( ParcelReader.getFieldId( fieldHeader ) != 1 ) {
                ParcelReader.skipUnknownField( parcel, fieldHeader );
            } else {
                version = ParcelReader.readInt( parcel, fieldHeader );
            }
        }
        ParcelReader.finishObjectHeader( parcel, header );
        return new zzaj( version );
    }

    @Override
    public final Object[] newArray( int size ) {
        // Typed array so it can hold zzaj elements.
        return new zzaj[size];
    }
}
