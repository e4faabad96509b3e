package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import d3.a_2;
import d3.c_2;

/**
 * Parcelable result holding a result code and an optional Intent; the version code travels as
 * field 1.
 */
public final class IntentResult extends a_2 {
    public static final Parcelable.Creator<IntentResult> CREATOR = new IntentResultCreator();
    private int resultCode;
    private Intent data;
    final int versionCode;

    IntentResult(int versionCode, int resultCode, Intent data) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * Field ids 1, 2 and 3 must stay in step with the cases read by IntentResultCreator.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int versionCode = this.versionCode;
        int beginObjectHeader = c_2.a(dest);
        c_2.k(dest, 1, versionCode);
        c_2.k(dest, 2, this.resultCode);
        c_2.p(dest, 3, this.data, flags, false);
        c_2.b(dest, beginObjectHeader);
    }
}
