/*
 * Wraps one Context to answer package questions: app-op ownership, permission checks, labels,
 * icons and package metadata, and whether the current binder caller is an instant app. Each method
 * calls the PackageManager or AppOpsManager of the held context directly, and the context is the
 * only state kept.
 */
package app.instant;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

import android.util.Pair;

public class PackageAccess {
   protected final Context context;

   public PackageAccess(Context context) {
      this.context = context;
   }

   /**
    * Returns true when the system confirms that packageName belongs to uid. A SecurityException
    * from checkPackage yields false. A missing app-ops service throws NullPointerException instead
    * of returning false, because only SecurityException is caught.
    */
   public final boolean checkAppOp(int uid, String packageName) {
      try {
         AppOpsManager appOpsManager = (AppOpsManager)this.context.getSystemService("appops");
         if (appOpsManager == null) {
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
         }

         appOpsManager.checkPackage(uid, packageName);
      } catch (SecurityException e) {
         return false;
      }

      return true;
   }

   /**
    * The result is a PackageManager constant such as PERMISSION_GRANTED or PERMISSION_DENIED.
    */
   public int checkPackagePermission(String permission, String packageName) {
      return this.context.getPackageManager().checkPermission(permission, packageName);
   }

   /**
    * The permission counts as granted when either the current IPC caller or this process holds it.
    */
   public int checkSelfPermission(String permission) {
      return this.context.checkCallingOrSelfPermission(permission);
   }

   public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
      return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
   }

   /**
    * Fetches the ApplicationInfo once and uses it for both the label and the icon. Throws
    * NameNotFoundException when the package is not installed.
    */
   public Pair getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
      ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
      return Pair.create(this.context.getPackageManager().getApplicationLabel(applicationInfo), this.context.getPackageManager().getApplicationIcon(applicationInfo));
   }

   public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
      return this.context.getPackageManager().getApplicationInfo(packageName, flags);
   }

   public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
      return this.context.getPackageManager().getPackageInfo(packageName, flags);
   }

   /**
    * Calls from this process use the cached detector. For other callers, a lookup happens only
    * when PlatformVersion.isAtLeastO() is true, and otherwise the result is false.
    */
   public boolean isCallerInstantApp() {
      // Outside a binder transaction getCallingUid returns this process's own uid, so local calls
      // go to the cached detector.
      if (Binder.getCallingUid() == android.os.Process.myUid()) {
         return InstantAppDetector.isInstantApp(this.context);
      } else {
         if (PlatformVersion.isAtLeastO()) {
            String callerPackage = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A null name, for example for an unknown uid, falls through to false.
            if (callerPackage != null) {
               return this.context.getPackageManager().isInstantApp(callerPackage);
            }
         }

         return false;
      }
   }
}
