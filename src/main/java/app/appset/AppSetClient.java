/*
 * Requests an app set ID through the services client API. getAppSetIdInfo first checks service
 * availability; when the check reports 0 it submits a read call whose remote work is done by
 * AppSetIdExecutor, using the client that AppSetClientFactory builds. Otherwise it returns an
 * already-failed task with status 17 and never contacts the service. The client key, factory and
 * Api descriptor are static, so every instance shares them.
 */
package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.appset.zze;

public final class AppSetClient extends GoogleApi implements AppSetIdClient {
   private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();

   private static final Api.AbstractClientBuilder FACTORY = new AppSetClientFactory();

   /**
    * Binds the factory and client key under one Api, which the constructor hands to GoogleApi.
    */
   private static final Api API = new Api("AppSet.API", FACTORY, CLIENT_KEY);

   private final Context context;

   private final GoogleApiAvailabilityLight availability;

   AppSetClient(Context context, GoogleApiAvailabilityLight availability) {
      super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
      this.context = context;
      this.availability = availability;
   }

   @Override
   public final Task getAppSetIdInfo() {
      // An availability code of 0 is the success result; any other code takes the failure branch.
      if (availability.isGooglePlayServicesAvailable(context, 212800000) == 0) {
         return doRead(TaskApiCall.builder()
            .setFeatures(zze.zzb)
            .run(new AppSetIdExecutor(this))
            .setAutoResolveMissingFeatures(false)
            .setMethodKey(27601)
            .build());
      } else {
         return Tasks.forException(new ApiException(new Status(17)));
      }
   }
}
