package app.billing;

import java.util.List;

import l5.e_2;

public interface BillingDataSource {
   /**
    * connect and queryProductDetails return Object, so callers must cast the result themselves.
    */
   Object connect(e_2 continuation);

   K5.e_2 connectionState();

   Object queryProductDetails(String productType, List productIds, e_2 continuation);

   K5.e_2 purchaseUpdates();
}
