/*
 * Reports whether the running app is an instant app and caches the answer together with the
 * application context it was computed for. Android O and later ask the package manager. Older
 * releases check whether a runtime class loads through the caller's class loader.
 */
package app.instant;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class InstantAppDetector {
   private static Context cachedAppContext;
   private static Boolean cachedInstantApp;

   /**
    * Synchronized because both static cache fields are read and replaced together. A different
    * application context, or a null cached answer, forces a fresh lookup.
    */
   public static synchronized boolean isInstantApp(Context context) {
      Context applicationContext = context.getApplicationContext();
      Context cachedContext = cachedAppContext;
      // Reuse the cached result while the application context is unchanged.
      if (cachedContext != null) {
         Boolean cachedResult = cachedInstantApp;
         if (cachedResult != null && cachedContext == applicationContext) {
            return cachedResult;
         }
      }

      cachedInstantApp = null;
      if (PlatformVersion.isAtLeastO()) {
         cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
      } else {
         try {
            context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
            cachedInstantApp = Boolean.TRUE;
         } catch (ClassNotFoundException e) {
            cachedInstantApp = Boolean.FALSE;
         }
      }

      cachedAppContext = applicationContext;
      return cachedInstantApp;
   }
}
