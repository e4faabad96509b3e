/*
 * Parcelable holder for a version code, a result code and an optional Intent, written as
 * safe-parcel fields 1, 2 and 3, which IntentResultCreator maps back to the same constructor
 * arguments.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentResult> CREATOR = new IntentResultCreator();
    /**
     * Not final, but assigned only in the constructor within this class.
     */
    private int resultCode;
    private Intent data;
    final int versionCode;

    IntentResult(int versionCode, int resultCode, Intent data) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int versionCode = this.versionCode;
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionCode);
        SafeParcelWriter.writeInt(dest, 2, this.resultCode);
        // A null Intent is left out, and the creator then keeps data null.
        SafeParcelWriter.writeParcelable(dest, 3, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
