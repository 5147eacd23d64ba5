// Stand-in for the minified Play services type com.google.android.gms.common.internal.m_2 (the
// account accessor a sign-in response may carry); no served package holds it. Carries no fields.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class m_2 implements Parcelable {
    public static final Creator<m_2> CREATOR = new Creator<m_2>() {
        @Override
        public m_2 createFromParcel(Parcel in) {
            return new m_2();
        }

        @Override
        public m_2[] newArray(int size) {
            return new m_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
