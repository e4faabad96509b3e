/*
 * Receives binder calls for the app set ID callback interface and turns each one into an onResult
 * call for a subclass to handle.
 */
package app.appset;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.appset.zzc;

public abstract class AppSetIdCallbackStub extends BinderStub implements AppSetIdCallback {
   public AppSetIdCallbackStub() {
      super("com.google.android.gms.appset.internal.IAppSetIdCallback");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Only transaction code 1 is handled; any other code returns false and is left unhandled by
      // this stub.
      if (code == 1) {
         // Reads the Status first and then the result; reading them in the other order would
         // misread the parcel.
         onResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (zzc) ParcelHelper.readParcelable(data, zzc.CREATOR));
         return true;
      } else {
         return false;
      }
   }
}
