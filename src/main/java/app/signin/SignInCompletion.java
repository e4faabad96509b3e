/*
 * Parcelable result of a sign-in attempt holding a version code, a ConnectionResult and a zav
 * resolution, written as safe-parcel fields 1, 2 and 3 and rebuilt by SignInCompletionCreator.
 * SignInCallbacksStub reads it for code 8 and passes it to onResult.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.ConnectionResult;

public final class SignInCompletion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInCompletion> CREATOR = new SignInCompletionCreator();
    private final ConnectionResult signInResult;
    private final zav resolution;
    final int versionCode;

    SignInCompletion(int versionCode, ConnectionResult signInResult, zav resolution) {
        this.versionCode = versionCode;
        this.signInResult = signInResult;
        this.resolution = resolution;
    }

    /**
     * May be null when field 2 was absent from the parcel this object was read from.
     */
    public final ConnectionResult getSignInResult() {
        return this.signInResult;
    }

    public final zav getResolution() {
        return this.resolution;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(dest, 2, this.signInResult, flags, false);
        // Null values for fields 2 and 3 are left out rather than written.
        SafeParcelWriter.writeParcelable(dest, 3, this.resolution, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
