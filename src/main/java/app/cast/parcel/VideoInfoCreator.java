/*
 * Rebuilds a VideoInfo from a safe-parcel stream, reading three int fields by id and skipping any
 * other field.
 */
package app.cast.parcel;

import android.os.Parcel;

import app.safeparcel.ParcelReader;

import com.google.android.gms.cast.VideoInfo;

public final class VideoInfoCreator
	implements android.os.Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int end = ParcelReader.validateObjectHeader(parcel);
		int third = 0;
		int second = 0;
		int first = 0;
		// Ids 2, 3 and 4 map to the first, second and third constructor arguments in that order. A
		// missing id leaves 0, so a parcel carrying only field 3 with value 5 yields VideoInfo(0,
		// 5, 0).
		do
		{
			if(parcel.dataPosition() >= end)
				break;
			int header = ParcelReader.readHeader(parcel);
			switch(ParcelReader.getFieldId(header))
			{
			case 2:
				first = ParcelReader.readInt(parcel, header);
				break;

			case 3:
				second = ParcelReader.readInt(parcel, header);
				break;

			case 4:
				third = ParcelReader.readInt(parcel, header);
				break;

			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			}
		} while(true);
		// Checks that reading stopped exactly at the object's end offset.
		ParcelReader.ensureAtEnd(parcel, end);
		return new VideoInfo(first, second, third);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new VideoInfo[size];
	}

	public VideoInfoCreator()
	{
	}
}
