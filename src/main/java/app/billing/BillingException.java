/*
 * Checked exception that pairs a message with a BillingResponseCode and copies that code's integer
 * at construction, so getResponseCode can return it; a null code throws there.
 */
package app.billing;

public final class BillingException extends Exception {

   public static final Companion Companion = new Companion();
   private final BillingResponseCode code;
   private final int responseCode;

   public BillingException(BillingResponseCode code, String message) {
      super(message);
      this.code = code;
      this.responseCode = code.getCode();
   }

   public final int getResponseCode() {
      return this.responseCode;
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
