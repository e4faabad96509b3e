/*
 * Static predicates over a single Purchase, used by PurchaseData: the pending and purchased checks
 * compare getPurchaseState with 2 and 1, and hasPremiumProduct scans the product ids.
 */
package app.billing;

import kotlin.text.StringsKt;

import com.android.billingclient.api.Purchase;

import java.util.List;

public abstract class PurchaseStates {
   public static final boolean isPending(Purchase purchase) {
      return purchase.getPurchaseState() == 2;
   }

   // True when any product id of the purchase matches "premium_" or "plus_".
   public static final boolean hasPremiumProduct(Purchase purchase) {
      List<String> products = purchase.getProducts();
      if (products.isEmpty()) {
         return false;
      }
      for (String product : products) {
         // Case-sensitive prefix test: "Premium_x" fails and "plus_monthly" passes.
         if (StringsKt.startsWith(product, "premium_", false) || StringsKt.startsWith(product, "plus_", false)) {
            return true;
         }
      }
      return false;
   }

   public static final boolean isPurchased(Purchase purchase) {
      return purchase.getPurchaseState() == 1;
   }
}
