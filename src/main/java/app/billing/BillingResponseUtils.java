package app.billing;

import com.android.billingclient.api.d_2;

public abstract class BillingResponseUtils {
   /**
    * Never fails on an unlisted value, since fromCode wraps any other int in Unknown.
    */
   public static final BillingResponseCode toResponseCode(d_2 result) {
      return BillingResponseCode.Companion.fromCode(result.b());
   }
}
