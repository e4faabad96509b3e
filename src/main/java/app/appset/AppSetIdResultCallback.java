/*
 * Completes the pending task when the service reports an app set ID result.
 */
package app.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.appset.zzc;

public final class AppSetIdResultCallback extends AppSetIdCallbackStub {
   final TaskCompletionSource taskCompletionSource;

   AppSetIdResultCallback(AppSetClient appSetClient, TaskCompletionSource taskCompletionSource) {
      this.taskCompletionSource = taskCompletionSource;
   }

   @Override
   public final void onResult(Status status, zzc appSetIdResult) {
      // A non-null result becomes an AppSetIdInfo built from its zzb and zza values; TaskUtil sets
      // that value on a successful status or fails the task with an ApiException from the status,
      // so a success with a null result yields null.
      TaskUtil.setResultOrApiException(status, appSetIdResult != null ? new AppSetIdInfo(appSetIdResult.zzb(), appSetIdResult.zza()) : null, this.taskCompletionSource);
   }
}
