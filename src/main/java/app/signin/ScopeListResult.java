package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import d3.a_2;
import d3.c_2;

/**
 * Parcelable carrying a list of scopes and an account name, written as fields 1 and 2.
 */
public final class ScopeListResult extends a_2 {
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
        int beginObjectHeader = c_2.a(dest);
        // Ids 1 and 2 must match the cases in ScopeListResultCreator.
        c_2.s(dest, 1, scopes, false);
        c_2.q(dest, 2, this.accountName, false);
        c_2.b(dest, beginObjectHeader);
    }
}
