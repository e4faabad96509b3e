package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import c3.I_2;
import d3.a_2;
import d3.c_2;

import Z2.b_2;

/**
 * Delivered through callback code 8: version code, sign-in result and resolution as fields 1, 2
 * and 3.
 */
public final class SignInCompletion extends a_2 {
    public static final Parcelable.Creator<SignInCompletion> CREATOR = new SignInCompletionCreator();
    private final b_2 signInResult;
    private final I_2 resolution;
    final int versionCode;

    SignInCompletion(int versionCode, b_2 signInResult, I_2 resolution) {
        this.versionCode = versionCode;
        this.signInResult = signInResult;
        this.resolution = resolution;
    }

    public final b_2 getSignInResult() {
        return this.signInResult;
    }

    public final I_2 getResolution() {
        return this.resolution;
    }

    /**
     * Ids 1 to 3 must match the cases in SignInCompletionCreator.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = c_2.a(dest);
        c_2.k(dest, 1, this.versionCode);
        c_2.p(dest, 2, this.signInResult, flags, false);
        c_2.p(dest, 3, this.resolution, flags, false);
        c_2.b(dest, beginObjectHeader);
    }
}
