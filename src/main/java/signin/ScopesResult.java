/*
 * A Result that carries a list of granted scope strings and an optional server auth code. They are
 * parcelled as fields 1 and 2, and ScopesResultCreator reads them back. The status depends only on
 * whether the auth code is present.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ScopesResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ScopesResult> CREATOR = new ScopesResultCreator();

    /**
     * The reference passed to the constructor is kept as is.
     */
    private final List<String> scopes;

    @Nullable
    private final String serverAuthCode;

    public ScopesResult(List<String> scopes, @Nullable String serverAuthCode) {
        this.scopes = scopes;
        this.serverAuthCode = serverAuthCode;
    }

    /**
     * The auth code alone decides the status: non-null gives Status.RESULT_SUCCESS, null gives Status.RESULT_CANCELED,
     * whatever the scopes hold.
     */
    @Override
    public final Status getStatus() {
        if (this.serverAuthCode != null)
            return Status.RESULT_SUCCESS;
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Because writeNull is false, a null list or a null auth code is left out of the parcel
        // and reads back as null.
        SafeParcelWriter.writeStringList(parcel, 1, this.scopes, false);
        SafeParcelWriter.writeString(parcel, 2, this.serverAuthCode, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
