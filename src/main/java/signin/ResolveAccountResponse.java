/*
 * Carries a response code and an AccountAccessRequest across a binder as a SafeParcelable.
 * writeToParcel tags the code as field 1 and the account as field 2, and
 * ResolveAccountResponseCreator reads back the same ids.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.AccountAccessRequest;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    private final AccountAccessRequest account;
    private final int responseCode;

    ResolveAccountResponse(int responseCode, AccountAccessRequest account) {
        this.responseCode = responseCode;
        this.account = account;
    }

    public ResolveAccountResponse(AccountAccessRequest account) {
        // Public callers always get response code 1; only code in this package can choose another
        // value.
        this(1, account);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.responseCode);
        // Because writeNull is false, a null account is left out of the parcel, and the creator
        // then leaves it null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
