/*
 * Models billing result codes as a closed set of subclasses: one singleton for each known integer
 * from -2 to 8, plus Unknown for any other value. Companion.fromCode turns a raw integer into one
 * of these objects and getCode turns it back, so fromCode(x).getCode() equals x for every int. The
 * private constructor means only the nested classes can extend this type. Singletons compare by
 * type and return fixed hash codes, while Unknown compares and hashes by its raw value, so codes
 * work in equality checks and as map keys.
 */
package app.billing;

public abstract class BillingResponseCode {

   public static final Companion Companion = new Companion();
   /**
    * Set once by the subclass constructor through super and read back by getCode, which Unknown
    * overrides.
    */
   private final int code;


   /**
    * Private, so only the nested subclasses can extend this type; each singleton passes its fixed
    * code and Unknown passes the raw value.
    */
   private BillingResponseCode(int code) {
      this.code = code;
   }

   public int getCode() {
      return this.code;
   }

   public static final class BillingUnavailable extends BillingResponseCode {
      /**
       * Sole instance, because the constructor is private; fromCode returns it for 3, so
       * references can be compared directly.
       */
      public static final BillingUnavailable INSTANCE = new BillingUnavailable();


      private BillingUnavailable() {
         super(3);
      }

      /**
       * Every BillingUnavailable is this singleton, so the instanceof test agrees with identity;
       * each singleton below repeats this pattern.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof BillingUnavailable) ? false : true;
         }
      }

      /**
       * Fixed constant, which stays consistent with equals because every instance is equal to
       * every other.
       */
      public int hashCode() {
         return 1624280455;
      }

      public String toString() {
         return "BillingUnavailable";
      }
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The switch maps each known integer to its singleton. Any other value, for example 42,
       * falls to default and yields a new Unknown(42), so two calls return equal objects that are
       * not identical.
       */
      public final BillingResponseCode fromCode(int code) {
         switch(code) {
         case -2:
            return FeatureNotSupported.INSTANCE;
         case -1:
            return ServiceDisconnected.INSTANCE;
         case 0:
            return Ok.INSTANCE;
         case 1:
            return UserCanceled.INSTANCE;
         case 2:
            return ServiceUnavailable.INSTANCE;
         case 3:
            return BillingUnavailable.INSTANCE;
         case 4:
            return ItemUnavailable.INSTANCE;
         case 5:
            return DeveloperError.INSTANCE;
         case 6:
            return Error.INSTANCE;
         case 7:
            return ItemAlreadyOwned.INSTANCE;
         case 8:
            return ItemNotOwned.INSTANCE;
         default:
            // A new object is built on each call; nothing caches Unknown instances.
            return new BillingResponseCode.Unknown(code);
         }
      }
   }

   public static final class DeveloperError extends BillingResponseCode {
      /**
       * Code 5 instance; fromCode(5) returns it.
       */
      public static final DeveloperError INSTANCE = new DeveloperError();


      private DeveloperError() {
         super(5);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof DeveloperError) ? false : true;
         }
      }

      public int hashCode() {
         return 489516048;
      }

      public String toString() {
         return "DeveloperError";
      }
   }

   public static final class Error extends BillingResponseCode {
      public static final Error INSTANCE = new Error();


      private Error() {
         super(6);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Error) ? false : true;
         }
      }

      public int hashCode() {
         return -478847466;
      }

      public String toString() {
         return "Error";
      }
   }

   public static final class FeatureNotSupported extends BillingResponseCode {
      /**
       * Code -2; together with ServiceDisconnected's -1, these are the only negative codes
       * fromCode maps to singletons.
       */
      public static final FeatureNotSupported INSTANCE = new FeatureNotSupported();


      private FeatureNotSupported() {
         super(-2);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof FeatureNotSupported) ? false : true;
         }
      }

      public int hashCode() {
         return 642003135;
      }

      public String toString() {
         return "FeatureNotSupported";
      }
   }

   public static final class ItemAlreadyOwned extends BillingResponseCode {
      public static final ItemAlreadyOwned INSTANCE = new ItemAlreadyOwned();


      private ItemAlreadyOwned() {
         super(7);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof ItemAlreadyOwned) ? false : true;
         }
      }

      public int hashCode() {
         return 311989010;
      }

      public String toString() {
         return "ItemAlreadyOwned";
      }
   }

   public static final class ItemNotOwned extends BillingResponseCode {
      public static final ItemNotOwned INSTANCE = new ItemNotOwned();


      private ItemNotOwned() {
         super(8);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof ItemNotOwned) ? false : true;
         }
      }

      public int hashCode() {
         return -1313363977;
      }

      public String toString() {
         return "ItemNotOwned";
      }
   }

   public static final class ItemUnavailable extends BillingResponseCode {
      public static final ItemUnavailable INSTANCE = new ItemUnavailable();


      private ItemUnavailable() {
         super(4);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof ItemUnavailable) ? false : true;
         }
      }

      public int hashCode() {
         return -2021278261;
      }

      public String toString() {
         return "ItemUnavailable";
      }
   }

   public static final class Ok extends BillingResponseCode {
      /**
       * Code 0 instance; fromCode(0) returns it.
       */
      public static final Ok INSTANCE = new Ok();


      private Ok() {
         super(0);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Ok) ? false : true;
         }
      }

      public int hashCode() {
         return 496217230;
      }

      public String toString() {
         return "Ok";
      }
   }

   public static final class ServiceDisconnected extends BillingResponseCode {
      public static final ServiceDisconnected INSTANCE = new ServiceDisconnected();


      private ServiceDisconnected() {
         super(-1);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof ServiceDisconnected) ? false : true;
         }
      }

      public int hashCode() {
         return -324092642;
      }

      public String toString() {
         return "ServiceDisconnected";
      }
   }

   public static final class ServiceUnavailable extends BillingResponseCode {
      /**
       * Code 2 instance; fromCode(2) returns it.
       */
      public static final ServiceUnavailable INSTANCE = new ServiceUnavailable();


      private ServiceUnavailable() {
         super(2);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof ServiceUnavailable) ? false : true;
         }
      }

      public int hashCode() {
         return -1462640371;
      }

      public String toString() {
         return "ServiceUnavailable";
      }
   }

   public static final class Unknown extends BillingResponseCode {
      /**
       * The unmapped integer, kept here as well as in the superclass field so that equals and
       * hashCode can use it.
       */
      private final int rawCode;

      /**
       * Public, unlike the singleton constructors, so callers can build one directly. A value that
       * fromCode would map to a singleton is kept as is: Unknown(0) reports code 0 but is not
       * equal to Ok.
       */
      public Unknown(int rawCode) {
         super(rawCode);
         this.rawCode = rawCode;
      }

      @Override
      public int getCode() {
         // Returns rawCode, which always holds the same value the constructor passed to the
         // superclass.
         return this.rawCode;
      }

      /**
       * Equal only to another Unknown with the same rawCode; Unknown(5) never equals
       * DeveloperError even though both report 5.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Unknown)) {
            return false;
         } else {
            return this.rawCode == ((Unknown)other).rawCode;
         }
      }

      /**
       * Hashes the raw value, so Unknowns that are equal also hash alike, as equals requires.
       */
      public int hashCode() {
         return Integer.hashCode(this.rawCode);
      }

      /**
       * Produces text such as Unknown(rawCode=42).
       */
      public String toString() {
         return "Unknown(rawCode=" + this.rawCode + ")";
      }
   }

   public static final class UserCanceled extends BillingResponseCode {
      /**
       * Code 1 instance; fromCode(1) returns it.
       */
      public static final UserCanceled INSTANCE = new UserCanceled();


      private UserCanceled() {
         super(1);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof UserCanceled) ? false : true;
         }
      }

      public int hashCode() {
         return -99794506;
      }

      public String toString() {
         return "UserCanceled";
      }
   }
}
