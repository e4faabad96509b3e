/*
 * Wraps a list of Purchase objects and answers two questions about it, delegating the per-purchase
 * checks to PurchaseStates: whether any purchase is pending, and whether any completed purchase
 * contains a premium product. Equality and hashing follow the list.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PurchaseData {
   private final List purchases;

   public PurchaseData(List purchases) {
      this.purchases = purchases;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PurchaseData)) {
         return false;
      } else {
         return Objects.equals(this.purchases, ((PurchaseData)other).purchases);
      }
   }

   public int hashCode() {
      return this.purchases.hashCode();
   }

   public final boolean hasPendingPurchase() {
      if (this.purchases.isEmpty()) {
         return false;
      }
      Iterator iterator = this.purchases.iterator();
      while (iterator.hasNext()) {
         if (PurchaseStates.isPending((Purchase)iterator.next())) {
            return true;
         }
      }
      return false;
   }

   public final boolean hasPurchasedPremium() {
      if (this.purchases.isEmpty()) {
         return false;
      }
      for (Object item : this.purchases) {
         Purchase purchase = (Purchase)item;
         // Both checks must hold on the same purchase: a pending premium purchase next to a
         // completed non-premium one yields false.
         if (PurchaseStates.isPurchased(purchase) && PurchaseStates.hasPremiumProduct(purchase)) {
            return true;
         }
      }
      return false;
   }

   public String toString() {
      return "PurchaseData(purchases=" + this.purchases + ")";
   }
}
