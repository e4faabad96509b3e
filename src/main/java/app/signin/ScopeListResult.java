/*
 * Parcelable pair of a string list of scopes and an account name, written as safe-parcel fields 1
 * and 2 with no version field, and rebuilt by ScopeListResultCreator.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ScopeListResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScopeListResult> CREATOR = new ScopeListResultCreator();
    private final List scopes;
    private final String accountName;

    public ScopeListResult(List scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        List scopes = this.scopes;
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // The false flags mean a null list or a null name is left out of the parcel instead of
        // being written as null.
        SafeParcelWriter.writeStringList(dest, 1, scopes, false);
        SafeParcelWriter.writeString(dest, 2, this.accountName, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
