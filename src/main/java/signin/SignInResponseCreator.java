/*
 * Rebuilds a SignInResponse from a parcel written in the safe-parcel format. The reader first
 * finds where the object ends, then reads one field header at a time and dispatches on its id
 * until it reaches that end. Fields that never appear keep their defaults (version 0, nulls), and
 * ids it does not know are skipped rather than failing.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import connection.ConnectionOutcome;

public final class SignInResponseCreator implements Parcelable.Creator<SignInResponse> {
    @Override
    public final SignInResponse createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position just past this object, which
        // bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The defaults that the constructor receives when the parcel lacks the field.
        int version = 0;
        ConnectionOutcome connectionResult = null;
        m_2 accountAccessor = null;
        // Ids 1 to 3 as SignInResponse.writeToParcel writes them.
        while (parcel.dataPosition() < end) {
            // Each header carries the field id and the field's length; the typed read calls below
            // need it to know how far to read.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionOutcome.CREATOR);
                    break;
                case 3:
                    accountAccessor = SafeParcelReader.createParcelable(parcel, header, m_2.CREATOR);
                    break;
                default:
                    // Skipping by the header's length keeps the position aligned, so a field
                    // written with an extra id does not break the reads that follow it.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end and throws if it did not, so a
        // malformed parcel fails here instead of giving a half-read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(version, connectionResult, accountAccessor);
    }

    @Override
    public final SignInResponse[] newArray(int size) {
        // Called by the framework when it unparcels arrays; the elements start out as null.
        return new SignInResponse[size];
    }
}
