package app.editcategory;

/** Hilt's view-model key: the binary name of the view model the category editor asks for. */
public final class EditCategoryViewModelKey {
    public static final String KEY = "com.codingfeline.sincetimer.presentation.editcategory.EditCategoryViewModel";

    private EditCategoryViewModelKey() {
    }
}
