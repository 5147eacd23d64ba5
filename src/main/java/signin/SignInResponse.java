/*
 * A response parcel holding a version, a ConnectionOutcome and an optional accountAccessor,
 * written as fields 1, 2 and 3. The public int constructor builds an internal-error response. The
 * package constructor takes all three values directly.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import connection.ConnectionOutcome;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    @Nullable
    private final m_2 accountAccessor;
    private final ConnectionOutcome connectionResult;
    private final int version;

    /**
     * All other constructors end here, and this one stores each value as given.
     */
    SignInResponse(int version, ConnectionOutcome connectionResult, @Nullable m_2 accountAccessor) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
    }

    /**
     * Always yields version 1, a ConnectionOutcome built with ConnectionResult.INTERNAL_ERROR and
     * null, and a null accessor.
     */
    public SignInResponse(int code) {
        this(new ConnectionOutcome(ConnectionResult.INTERNAL_ERROR, null), null);
    }

    /**
     * Fixes the version at 1 and chains to the three-argument constructor.
     */
    private SignInResponse(ConnectionOutcome connectionResult, @Nullable m_2 accountAccessor) {
        this(1, connectionResult, null);
    }

    public final ConnectionOutcome getConnectionResult() {
        return this.connectionResult;
    }

    @Nullable
    public final m_2 getAccountAccessor() {
        return this.accountAccessor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        // Because writeNull is false, a null accessor is left out of the parcel rather than
        // written as an empty field.
        SafeParcelWriter.writeParcelable(parcel, 3, this.accountAccessor, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
