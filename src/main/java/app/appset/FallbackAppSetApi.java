package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The app-scoped app set ID that the app keeps itself when Play services gives none: a random ID in
 * preferences, replaced once it has gone unused for 13 months.
 */
final class FallbackAppSetApi implements AppSetIdClient {
   private static final long LIFETIME_MILLIS = 390L * 24 * 60 * 60 * 1000;
   private static final String ID = "app_set_id";
   private static final String LAST_USED = "app_set_id_last_used_time";

   private final Context context;

   private FallbackAppSetApi(Context context) {
      this.context = context;
   }

   static AppSetIdClient create(Context context) {
      return new FallbackAppSetApi(context.getApplicationContext());
   }

   static Context contextOf(FallbackAppSetApi owner) {
      return owner.context;
   }

   /**
    * Drops the stored ID, so the next request makes a new one.
    */
   static void notifyTimeout(Context context) {
      preferences(context).edit().remove(ID).remove(LAST_USED).apply();
   }

   /**
    * When the stored ID expires, or -1 when no ID has been used.
    */
   long getDeadline() {
      long lastUsed = preferences(this.context).getLong(LAST_USED, -1L);
      return lastUsed == -1L ? -1L : lastUsed + LIFETIME_MILLIS;
   }

   @Override
   public Task getAppSetIdInfo() {
      new TimeoutRunnable(this, null).run();
      SharedPreferences preferences = preferences(this.context);
      String id = preferences.getString(ID, null);
      if (id == null) {
         id = UUID.randomUUID().toString();
      }
      preferences.edit().putString(ID, id).putLong(LAST_USED, DefaultClock.getInstance().currentTimeMillis()).apply();
      return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
   }

   private static SharedPreferences preferences(Context context) {
      return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
   }
}
