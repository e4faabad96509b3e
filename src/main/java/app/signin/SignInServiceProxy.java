/*
 * Client-side proxy for the sign-in service binder; signIn puts an AccountRequest and then the
 * callbacks into a parcel and sends it as transaction code 12.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInServiceProxy extends zaa implements IInterface {
    SignInServiceProxy(IBinder base) {
        super(base, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(AccountRequest signInInfo, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = zaa();
        zac.zac(parcel, signInInfo);
        zac.zad(parcel, callbacks);
        zac(12, parcel);
    }
}
