/*
 * Parcels a connection result as two safe-parcel fields: the error code as field 1 and the
 * resolving PendingIntent as field 2. writeToParcel writes them in that order inside one object
 * header. CREATOR accepts them in any order until the header's end and skips ids it does not know.
 */
package connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * How a connection attempt ended: its error code and the PendingIntent that may resolve it.
 */
public final class ConnectionOutcome extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionOutcome> CREATOR = new Parcelable.Creator<ConnectionOutcome>() {
        @Override
        public ConnectionOutcome createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Defaults for absent fields: code 0 and no resolution.
            int errorCode = 0;
            PendingIntent resolution = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        errorCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        resolution = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        break;
                    default:
                        // Skips the field by its recorded length, so a parcel carrying more fields
                        // still reads.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails if the fields did not stop exactly at the header's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ConnectionOutcome(errorCode, resolution);
        }

        @Override
        public ConnectionOutcome[] newArray(int size) {
            return new ConnectionOutcome[size];
        }
    };

    private final int errorCode;
    @Nullable
    private final PendingIntent resolution;

    public ConnectionOutcome(int errorCode, @Nullable PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.errorCode);
        // A null resolution is left out instead of being written as null. It reads back as null
        // through the default set in CREATOR.
        SafeParcelWriter.writeParcelable(parcel, 2, this.resolution, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
