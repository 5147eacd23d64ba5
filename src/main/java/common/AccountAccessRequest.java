/*
 * Carries one Account across a Parcel in the safe-parcel format. writeToParcel wraps field 1
 * inside an object header. CREATOR reads fields up to the header's end, keeps field 1 and skips
 * any other id, so a parcel with extra fields still reads. If field 1 is absent, the account is
 * null.
 */
package common;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The account a sign-in asks access to; travels as field 1 of a safe parcel.
 */
public final class AccountAccessRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountAccessRequest> CREATOR = new Parcelable.Creator<AccountAccessRequest>() {
        @Override
        public AccountAccessRequest createFromParcel(Parcel parcel) {
            // Reads the header and returns the offset where this object's data ends.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Account account = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                } else {
                    // Any other id is stepped over using its recorded size instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails when the read position is not exactly at end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AccountAccessRequest(account);
        }

        @Override
        public AccountAccessRequest[] newArray(int size) {
            return new AccountAccessRequest[size];
        }
    };

    private final Account account;

    public AccountAccessRequest(Account account) {
        this.account = account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Because the last argument is false, a null account writes no field, and the reader then
        // leaves the account null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
