package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields up to end belong to this object.
        int end = SafeParcelReader.z(parcel);
        Intent intent = null;
        // Fields absent from the parcel keep these defaults: both codes 0 and a null intent.
        int statusCode = 0;
        int resultCode = 0;
        // Fields are matched by id, so their order in the parcel does not matter.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.s(parcel);
            int fieldId = SafeParcelReader.m(header);
            // Ids 1 to 3 correspond to those written by SignInResult.writeToParcel.
            switch (fieldId) {
                case 1:
                    statusCode = SafeParcelReader.u(parcel, header);
                    break;
                case 2:
                    resultCode = SafeParcelReader.u(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.f(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.y(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new SignInResult(statusCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
