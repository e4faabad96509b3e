package app.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import W2.f_2;

/**
 * Binder callback for an app set ID request, implemented by AppSetIdCallbackStub.
 */
public interface AppSetIdCallback extends IInterface {
   /**
    * Receives the status of an app set ID request and its result, which may be null.
    */
   void onResult(Status status, f_2 result);
}
