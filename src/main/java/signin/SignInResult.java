/*
 * A result parcel with a status code, a result code and an optional resolution Intent, written as
 * fields 1, 2 and 3 and read back by SignInResultCreator. getStatus looks only at resultCode.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResult extends AbstractSafeParcelable
  implements Result
{
  public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();

  @Nullable
  private Intent resolutionIntent;

  private final int statusCode;

  private int resultCode;

  /**
   * Chains through the private constructor, giving statusCode 2, resultCode 0 and no Intent, so a
   * default instance reports RESULT_SUCCESS.
   */
  public SignInResult()
  {
    this(0, null);
  }

  private SignInResult(int code, @Nullable Intent intent)
  {
    this(2, 0, null);
  }

  /**
   * SignInResultCreator calls this constructor with the three values it reads from a parcel.
   */
  SignInResult(int statusCode, int resultCode, @Nullable Intent resolutionIntent)
  {
    this.statusCode = statusCode;
    this.resultCode = resultCode;
    this.resolutionIntent = resolutionIntent;
  }

  /**
   * A resultCode of 0 maps to Status.RESULT_SUCCESS; any other value maps to Status.RESULT_CANCELED.
   */
  @Override
  public final Status getStatus()
  {
    if (this.resultCode == 0)
      return Status.RESULT_SUCCESS;
    return Status.RESULT_CANCELED;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
    SafeParcelWriter.writeInt(parcel, 2, this.resultCode);
    // Left out of the parcel when null, because writeNull is false.
    SafeParcelWriter.writeParcelable(parcel, 3, this.resolutionIntent, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
