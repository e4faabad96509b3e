package injection;

import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFragment;

/** Hilt's generated injector for EditCategoryFragment; the fragment component implements it. */
public interface EditCategoryFragmentInjector {
    void injectEditCategoryFragment(EditCategoryFragment fragment);
}
