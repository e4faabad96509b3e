package app.timer.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable category value that holds an id string, a name and a CategoryType. The user flag is
 * worked out once, in the constructor, from whether the type is USER. copy builds a new instance,
 * and copy$default keeps each field whose mask bit is set. equals and hashCode use all three
 * fields and go through the CategoryId helpers for the id. isDefault compares only the id against
 * the shared no-category value.
 */
public final class Category {
   private final String id;
   private final String name;
   private final CategoryType type;
   private final boolean user;

   public Category(String id, String name, CategoryType type) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(type, "type");
      this.id = id;
      this.name = name;
      this.type = type;
      boolean isUser;
      // USER gives true and SYSTEM gives false. The flag can be stored because type is final and
      // never changes.
      if (type == CategoryType.USER) {
         isUser = true;
      } else {
         isUser = false;
      }

      this.user = isUser;
   }

   public Category(String id, String name, CategoryType type, DefaultConstructorMarker marker) {
      this(id, name, type);
   }

   /**
    * For example, mask 5 sets bits 1 and 4, so the id and type are taken from category and the
    * name argument is used.
    */
   public static Category copy$default(Category category, String id, String name, CategoryType type, int mask, Object unused) {
      if ((mask & 1) != 0) {
         id = category.id;
      }

      if ((mask & 2) != 0) {
         name = category.name;
      }

      if ((mask & 4) != 0) {
         type = category.type;
      }

      return category.copy(id, name, type);
   }

   public final Category copy(String id, String name, CategoryType type) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(type, "type");
      return new Category(id, name, type, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Category)) {
         return false;
      } else {
         Category category = (Category)other;
         if (!CategoryId.equalsValue(this.id, category.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, category.name)) {
            return false;
         } else if (this.type != category.type) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final CategoryType getType() {
      return this.type;
   }

   @Override
   public int hashCode() {
      // The id hash is combined first, then the name, then the type, each step multiplied by 31,
      // so the order of the fields changes the result.
      return (CategoryId.hashCodeImpl(this.id) * 31 + this.name.hashCode()) * 31 + this.type.hashCode();
   }

   public final boolean isDefault() {
      // This is true only when the id string equals the no-category id, whatever the name or type.
      return CategoryId.equalsValue(this.id, CategoryConstants.getNoCategory().getId());
   }

   public final boolean isUser() {
      return this.user;
   }

   @Override
   public String toString() {
      return "Category(id=" + CategoryId.toStringImpl(this.id) + ", name=" + this.name + ", type=" + this.type + ")";
   }
}
