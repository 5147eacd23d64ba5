/*
 * Rebuilds a ResolveAccountResponse from the tagged fields that its writeToParcel produces.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.AccountAccessRequest;

public final class ResolveAccountResponseCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object ends, and the loop reads
        // tagged fields until it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        AccountAccessRequest account = null;
        // These defaults apply when a field is absent: responseCode 0 and a null account.
        int responseCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    responseCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, AccountAccessRequest.CREATOR);
                    break;
                // Unknown ids are skipped, so a parcel with extra fields can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountResponse(responseCode, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }
}
