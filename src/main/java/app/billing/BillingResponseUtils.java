/*
 * Converts a BillingResult's integer response code into a BillingResponseCode through fromCode;
 * unmapped values become Unknown.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

public abstract class BillingResponseUtils {
   public static final BillingResponseCode toResponseCode(BillingResult result) {
      return BillingResponseCode.Companion.fromCode(result.getResponseCode());
   }
}
