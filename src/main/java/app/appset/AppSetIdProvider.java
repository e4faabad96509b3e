/*
 * Gets an app set ID, preferring the services-backed AppSetClient and falling back to
 * FallbackAppSetApi when the first attempt fails with certain status codes. The primary task is
 * chained with continueWithTask, so the fallback starts only after the primary call has finished
 * without success.
 */
package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetIdProvider implements AppSetIdClient {
   private final AppSetIdClient appSetClient;
   private final AppSetIdClient fallbackProvider;

   public AppSetIdProvider(Context context) {
      GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
      this.appSetClient = new AppSetClient(context, availability);
      this.fallbackProvider = FallbackAppSetApi.create(context);
   }

   @Override
   public final Task getAppSetIdInfo() {
      return appSetClient.getAppSetIdInfo().continueWithTask(task -> {
         // Successful and cancelled tasks pass through unchanged; only failed tasks are inspected.
         if (task.isSuccessful() || task.isCanceled()) {
            return task;
         }

         Exception exception = task.getException();
         if (exception instanceof ApiException) {
            int statusCode = ((ApiException) exception).getStatusCode();
            switch (statusCode) {
               // These codes, including 17 from AppSetClient's own availability check, hand the
               // request to the fallback, whose task replaces the original one.
               case 43001:
               case 43002:
               case 43003:
               case 17:
                  // Fallback to FallbackAppSetApi
                  return fallbackProvider.getAppSetIdInfo();
               // Codes 43000 and 15 are replaced by a plain Exception with a message, so callers
               // no longer see the ApiException status code.
               case 43000:
                  return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
               case 15:
                  return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
         }
         // Any other ApiException code, or a failure that is not an ApiException, returns the
         // original failed task.
         return task;
      });
   }
}
