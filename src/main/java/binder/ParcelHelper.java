/*
 * Writes and reads nullable binder-call arguments in the same layout, so each writeParcelable on
 * one side must be matched by a readParcelable with the right creator at the same position on the
 * other.
 */
package binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder call arguments: a parcelable goes as a presence flag (0 for null, 1) and then its fields.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        // A null interface becomes a null binder, so the reading side gets null back.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
