package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import c3.G_2;
import d3.a_2;
import d3.c_2;

/**
 * Request passed to signIn: a version code and an account, written as fields 1 and 2.
 */
public final class AccountRequest extends a_2 {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    final G_2 account;
    final int versionCode;

    AccountRequest(int versionCode, G_2 account) {
        this.versionCode = versionCode;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Ids 1 and 2 must match the cases in AccountRequestCreator.
        int beginObjectHeader = c_2.a(dest);
        c_2.k(dest, 1, this.versionCode);
        c_2.p(dest, 2, this.account, flags, false);
        c_2.b(dest, beginObjectHeader);
    }
}
