/*
 * Rebuilds a SignInResult from tagged fields: fields 1 and 2 are ints and field 3 is an Intent.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        // Absent fields default to 0 and null. A parcel without field 2 reads back with resultCode
        // 0, which getStatus maps to RESULT_SUCCESS.
        int statusCode = 0;
        int resultCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // Intent.CREATOR rebuilds the Intent nested in field 3.
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped so that extra fields do not stop parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms that reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResult(statusCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
