/*
 * Binds to a Play services service: GmsClient connects with the start action and descriptor given
 * here and turns the returned binder into an AppSetServiceProxy for the calls.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The connection to Play services' app set service (service id 300); its service is an AppSetServiceProxy.
 */
final class AppSetClientImpl extends GmsClient<AppSetServiceProxy> {
   AppSetClientImpl(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
      // The looper and both listeners go to GmsClient, which reports connection and failure
      // through them.
      super(context, looper, 300, clientSettings, connectionCallbacks, connectionFailedListener);
   }

   @Override
   protected AppSetServiceProxy createServiceInterface(IBinder binder) {
      // Called by GmsClient once the service is bound; each binder gets a new proxy.
      return new AppSetServiceProxy(binder);
   }

   @Override
   protected String getServiceDescriptor() {
      // These strings must match what Play services exports, or the service cannot be found and
      // bound.
      return "com.google.android.gms.appset.internal.IAppSetService";
   }

   @Override
   protected String getStartServiceAction() {
      return "com.google.android.gms.appset.service.START";
   }
}
