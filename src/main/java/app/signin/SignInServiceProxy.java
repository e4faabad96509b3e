package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import l3.a_2;
import l3.c_2;

public final class SignInServiceProxy extends a_2 implements IInterface {
    SignInServiceProxy(IBinder base) {
        super(base, "com.google.android.gms.signin.internal.ISignInService");
    }

    /**
     * Sends transaction 12 with the request written before the callbacks, the order the service
     * must read them in.
     */
    public final void signIn(AccountRequest signInInfo, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = a();
        c_2.c(parcel, signInInfo);
        c_2.d(parcel, callbacks);
        B0(12, parcel);
    }
}
