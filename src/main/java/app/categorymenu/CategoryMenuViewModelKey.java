package app.categorymenu;

/** Hilt's view-model key: the binary name of the view model the category menu asks for. */
public final class CategoryMenuViewModelKey {
    public static final String KEY = "com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuViewModel";

    private CategoryMenuViewModelKey() {
    }
}
