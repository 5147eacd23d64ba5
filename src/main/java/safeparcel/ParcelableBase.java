package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the parcelables written in the safe-parcel format; none of them holds file descriptors.
 */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
