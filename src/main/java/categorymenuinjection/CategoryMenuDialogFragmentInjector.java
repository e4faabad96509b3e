package categorymenuinjection;

import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuDialogFragment;

/** Hilt's generated injector for CategoryMenuDialogFragment; the fragment component implements it. */
public interface CategoryMenuDialogFragmentInjector {
    void injectCategoryMenuDialogFragment(CategoryMenuDialogFragment fragment);
}
