package app.timer.domain;

/**
 * Holds the single shared no-category Category, a SYSTEM category with an empty name, built once
 * when the class is initialized.
 */
public abstract class CategoryConstants {
   private static final Category noCategory;

   static {
      noCategory = new Category(CategoryId.checkValue("NO_CATEGORY"), "", CategoryType.SYSTEM, null);
   }

   public static final Category getNoCategory() {
      return noCategory;
   }
}
