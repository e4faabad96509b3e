/*
 * Sends an app set ID request and its callback to the remote service in one binder call.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.appset.zza;

public final class AppSetServiceProxy extends AppSetServiceBase implements IInterface {
   AppSetServiceProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
   }

   public final void requestAppSetId(zza request, AppSetIdCallback callback) {
      Parcel parcel = createRequestParcel();
      ParcelHelper.writeParcelable(parcel, request);
      // The callback travels as a binder, so the service can call it back after this call has
      // returned.
      ParcelHelper.writeStrongInterface(parcel, callback);
      transact(1, parcel);
   }
}
