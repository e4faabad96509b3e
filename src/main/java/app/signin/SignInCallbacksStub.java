package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import l3.b_2;
import l3.c_2;

/**
 * Binder stub registered under the ISignInCallbacks descriptor passed to the base class.
 */
public abstract class SignInCallbacksStub extends b_2 implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean n2(int code, Parcel data, Parcel reply, int flags) {
        // Only code 8 reaches onResult; codes 3, 4, 6, 7 and 9 are read from the parcel and then
        // only acknowledged.
        switch (code) {
            case 3:
                Z2.b_2 result = (Z2.b_2) c_2.a(data, Z2.b_2.CREATOR);
                IntentResult resolution = (IntentResult) c_2.a(data, IntentResult.CREATOR);
                // Each case reads its arguments in the order the sender wrote them.
                c_2.b(data);
                break;
            case 4:
                Status status = (Status) c_2.a(data, Status.CREATOR);
                c_2.b(data);
                break;
            case 6:
                Status status2 = (Status) c_2.a(data, Status.CREATOR);
                c_2.b(data);
                break;
            case 7:
                Status status3 = (Status) c_2.a(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) c_2.a(data, GoogleSignInAccount.CREATOR);
                c_2.b(data);
                break;
            case 8:
                SignInCompletion signInCompletion = (SignInCompletion) c_2.a(data, SignInCompletion.CREATOR);
                c_2.b(data);
                onResult(signInCompletion);
                break;
            case 9:
                ScopeListResult scopeListResult = (ScopeListResult) c_2.a(data, ScopeListResult.CREATOR);
                c_2.b(data);
                break;
            // Unknown codes return false and write no reply.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
