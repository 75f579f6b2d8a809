/*
 * Rebuilds a VastAdsRequest from a safe-parcel stream by reading tagged fields until the object's
 * end offset.
 */
package app.cast.parcel;

import android.os.Parcel;

import app.safeparcel.ParcelReader;

import com.google.android.gms.cast.VastAdsRequest;

public final class VastAdsRequestCreator
	implements android.os.Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int end = ParcelReader.validateObjectHeader(parcel);
		String second = null;
		String first = null;
		// Field 2 fills the first constructor argument and field 3 the second. Unknown ids are
		// skipped, a repeated id keeps its last value, and an absent field stays null.
		do
		{
			if(parcel.dataPosition() >= end)
				break;
			int header = ParcelReader.readHeader(parcel);
			switch(ParcelReader.getFieldId(header))
			{
			case 2:
				first = ParcelReader.createString(parcel, header);
				break;

			case 3:
				second = ParcelReader.createString(parcel, header);
				break;

			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			}
		} while(true);
		// Checks that reading stopped exactly at the end offset given by the object header.
		ParcelReader.ensureAtEnd(parcel, end);
		return new VastAdsRequest(first, second);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new VastAdsRequest[size];
	}

	public VastAdsRequestCreator()
	{
	}
}
