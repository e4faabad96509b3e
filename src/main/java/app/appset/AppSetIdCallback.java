package app.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.appset.zzc;

/**
 * Binder callback for an app set ID request, implemented by AppSetIdCallbackStub.
 */
public interface AppSetIdCallback extends IInterface {
   /**
    * Receives the status of an app set ID request and its result, which may be null.
    */
   void onResult(Status status, zzc result);
}
