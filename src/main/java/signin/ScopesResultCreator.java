/*
 * Rebuilds a ScopesResult by reading tagged fields until the end marked by the object header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ScopesResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both values stay null when their fields are absent, and a missing auth code makes the
        // rebuilt result report RESULT_CANCELED.
        String serverAuthCode = null;
        ArrayList<String> scopes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped, so added fields do not break reading.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms that reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ScopesResult(scopes, serverAuthCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScopesResult[size];
    }
}
