package app.timer.domain;

import java.util.NoSuchElementException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Lists the two category kinds, each with a fixed integer code. Companion.fromCode maps a stored
 * code back to its constant.
 */
public enum CategoryType {
   SYSTEM(0),
   USER(1);

   public static final CategoryType.Companion Companion = new CategoryType.Companion(null);
   private static final EnumEntries _entries = EnumEntriesKt.enumEntries(values());
   private final int code;

   private CategoryType(final int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The constants are checked in declaration order. A code with no match, such as 2, throws
       * NoSuchElementException instead of returning null.
       */
      public final CategoryType fromCode(int code) {
         for (CategoryType type : CategoryType.values()) {
            if (type.getCode() == code) {
               return type;
            }
         }

         throw new NoSuchElementException("Array contains no element matching the predicate.");
      }
   }
}
