/*
 * Builds the connected client for the AppSet Api: buildClient forwards the context, looper,
 * settings and connection callbacks to AppSetClientImpl, whose service AppSetExecutor-side code
 * later casts to AppSetServiceProxy.
 */
package app.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class AppSetClientFactory extends Api.AbstractClientBuilder {
   @Override
   public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
      // Options must be NoOptions, or this cast throws ClassCastException; the value is not used
      // afterwards.
      Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
      return new AppSetClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
   }
}
