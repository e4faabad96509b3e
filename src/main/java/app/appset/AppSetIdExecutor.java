/*
 * Performs the remote part of an app set ID read once the client is connected. It takes the
 * service proxy from the connected client, builds a request with both fields null, and wraps the
 * task's completion source in a callback that completes the task when the service replies.
 */
package app.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.appset.zza;

public final class AppSetIdExecutor implements RemoteCall {
   public AppSetIdExecutor(AppSetClient client) {
      this.client = client;
   }

   public final AppSetClient client;

   @Override
   public final void accept(Object clientImpl, Object completionSource) throws RemoteException {
      AppSetClient client = this.client;
      AppSetServiceProxy service = (AppSetServiceProxy) ((AppSetClientImpl) clientImpl).getService();
      zza request = new zza(null, null);
      AppSetIdResultCallback callback = new AppSetIdResultCallback(client, (TaskCompletionSource) completionSource);
      // The task is not completed here; it finishes only when the service invokes the callback.
      service.requestAppSetId(request, callback);
   }
}
