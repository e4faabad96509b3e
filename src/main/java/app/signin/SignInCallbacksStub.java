/*
 * Receiving side of the sign-in callback binder: it reads the parcel for each known transaction
 * code and hands only code 8's SignInCompletion to onResult, which is the one method subclasses
 * must implement.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbacksStub extends zab implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            // Codes 3, 4, 6, 7 and 9 read their arguments and then drop them, so those results
            // never reach a subclass.
            case 3:
                ConnectionResult result = (ConnectionResult) zac.zaa(data, ConnectionResult.CREATOR);
                IntentResult resolution = (IntentResult) zac.zaa(data, IntentResult.CREATOR);
                zac.zab(data);
                break;
            case 4:
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                zac.zab(data);
                break;
            case 6:
                Status status2 = (Status) zac.zaa(data, Status.CREATOR);
                zac.zab(data);
                break;
            case 7:
                Status status3 = (Status) zac.zaa(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
                zac.zab(data);
                break;
            case 8:
                SignInCompletion signInCompletion = (SignInCompletion) zac.zaa(data, SignInCompletion.CREATOR);
                zac.zab(data);
                onResult(signInCompletion);
                break;
            case 9:
                ScopeListResult scopeListResult = (ScopeListResult) zac.zaa(data, ScopeListResult.CREATOR);
                zac.zab(data);
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        // Every handled code writes an empty, exception-free reply before returning true.
        reply.writeNoException();
        return true;
    }
}
