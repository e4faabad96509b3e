/*
 * Lets the user create a category or rename an existing one, turning text edits and toolbar taps
 * into actions on the view model and reacting to its state and one-shot effects. onCreate picks
 * the mode and starts the view model. Each new view lifecycle then starts collectors that run only
 * while that view is started. onViewCreated sets up insets, the toolbar and the text watcher.
 * renderState writes state back to the field, the save item and the error text, while handleEvent
 * logs analytics and navigates up.
 */
package com.codingfeline.sincetimer.presentation.editcategory

import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger.Event
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.EditCategoryFragmentArgs
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.FragmentEditCategoryBinding
import app.ui.extensions.hideKeyboard
import app.ui.extensions.launchRepeatOnLifecycle
import app.forwarding.ResultForwarder
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import app.timer.domain.CategoryId
import ui.text.textChanges

class EditCategoryFragment : EditCategoryFragmentBase<FragmentEditCategoryBinding>(R.layout.fragment_edit_category, FragmentEditCategoryBinding::bind) {

    private val navArgs: EditCategoryFragmentArgs by navArgs()

    /**
     * Lazily wraps the optional navigation-argument string in a CategoryId, and stays null when no
     * id was passed.
     */
    private val initialCategoryId: CategoryId? by lazy {
        navArgs.categoryId
            ?.let { CategoryId(it) }
    }

    /**
     * Starts as NEW and is changed only in onCreate, before setupToolbar and handleEvent read it.
     */
    private var mode = EditMode.NEW

    private val categoryId: String?
        get() = initialCategoryId?.value

    @Inject lateinit var tracker: AnalyticsLogger

    private val viewModel: EditCategoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A category id in the navigation arguments means editing; without one the screen
        // creates a category.
        if (categoryId != null) {
            mode = EditMode.EDIT
        }

        // Init is dispatched only while the view model reports itself uninitialized, so a view
        // model kept across fragment re-creation keeps its loaded state.
        if (!viewModel.isInitialized) {
            viewModel.dispatch(EditCategoryFeature.EditCategoryAction.Init(initialCategoryId))
        }

        // Collectors and the back callback are bound to each view lifecycle owner, so they stop
        // when that view is destroyed and restart for a new one.
        viewLifecycleOwnerLiveData.observe(this) {
            observeLifecycle(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBarLayout.applyInsetter {
            applyTopInsets(this)
        }

        binding.root.applyInsetter {
            applyBottomInsets(this)
        }

        setupToolbar()

        // skipInitialValue keeps the field's starting text from being dispatched, and
        // distinctUntilChanged drops repeats of the same string. The collection is cancelled with
        // the view's lifecycle scope.
        binding.textInputLayout.editText!!.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .distinctUntilChanged()
            .onEach { viewModel.dispatch(EditCategoryFeature.EditCategoryAction.UpdateName(it)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        hideKeyboard(binding.textInputLayout)
    }

    private fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { renderState(it) }
        }
        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // mapNotNull drops the nulls from getContentIfNotHandled, so only effects that call
            // returns reach handleEvent.
            viewModel.effects
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { handleEvent(it) }
        }

        activity?.onBackPressedDispatcher?.addCallback(
            lifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    hideKeyboard(binding.textInputLayout)
                    // The callback disables itself before re-dispatching the back press, so the
                    // dispatcher passes it to the next handler instead of calling this one again.
                    @Suppress("AssignedValueIsNeverRead")
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        )
    }

    private fun handleEvent(event: EditCategoryFeature.EditCategoryEffect) {
        when (event) {
            EditCategoryFeature.EditCategoryEffect.CategorySaved -> {
                when (mode) {
                    // The analytics event follows the mode fixed in onCreate: EDIT logs
                    // EditCategory and NEW logs NewCategory.
                    EditMode.EDIT -> tracker.log(Event.EditCategory.INSTANCE)
                    EditMode.NEW -> tracker.log(Event.NewCategory.INSTANCE)
                }

                hideKeyboard(binding.textInputLayout)
                findNavController().navigateUp()
            }
            EditCategoryFeature.EditCategoryEffect.NoCategory -> {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = when (mode) {
                EditMode.EDIT -> getString(R.string.edit_category_title_edit)
                EditMode.NEW -> getString(R.string.edit_category_title_new)
            }

            setNavigationOnClickListener { findNavController().navigateUp() }

            inflateMenu(R.menu.edit_category_menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.save -> {
                        Timber.d("save category action")
                        viewModel.dispatch(EditCategoryFeature.EditCategoryAction.Save)
                        true
                    }
                    else -> false
                }
            }

            // Seeds the save item from the store's current state, since renderState only updates
            // it once state collection starts.
            val saveAction = menu.findItem(R.id.save)
            saveAction?.isEnabled = viewModel.store().state.canSave
        }
    }

    private fun renderState(state: EditCategoryFeature.State) {
        // Forwards the state's theme to the hosting activity's AppCompat delegate on every render.
        ResultForwarder.forward(state.theme, (requireActivity() as AppCompatActivity).delegate)

        binding.textInputLayout.isEnabled = state.isLoading.not()

        binding.toolbar.menu?.findItem(R.id.save)?.isEnabled = state.canSave

        state.currentCategory
            ?.let { category ->
                if (binding.textInputLayout.editText!!.text.toString() != category.name) {
                    binding.textInputLayout.editText!!.setText(category.name)
                }
            }

        // The empty-name error depends only on canSave: it is cleared when saving is allowed and
        // shown otherwise.
        if (state.canSave) {
            binding.textInputLayout.error = null
        }
        else {
            binding.textInputLayout.error = getString(R.string.error_name_empty)
        }
    }

    private fun applyTopInsets(insetterScope: InsetterDsl) {
        // The app bar takes top padding from status-bar, cutout and IME insets, and consume(false)
        // leaves those insets for the root view's own handler.
        insetterScope.type(statusBars = true, displayCutout = true, ime = true) {
            setTopInsetsType(this)
        }
        insetterScope.consume(false)
    }

    private fun InsetterApplyTypeDsl.setTopInsetsType(insetsTypeScope: InsetterApplyTypeDsl) {
        insetsTypeScope.padding(
            top = true
        )
    }

    private fun applyBottomInsets(insetterScope: InsetterDsl) {
        // The root takes the same inset types as bottom padding, which lifts the content above the
        // keyboard when the IME is shown.
        insetterScope.type(statusBars = true, displayCutout = true, ime = true) {
            setBottomInsetsType(this)
        }
        insetterScope.consume(false)
    }

    private fun InsetterApplyTypeDsl.setBottomInsetsType(insetsTypeScope: InsetterApplyTypeDsl) {
        insetsTypeScope.padding(
            bottom = true
        )
    }

    /**
     * Chosen in onCreate from whether a category id was passed, and used to pick the toolbar title
     * and analytics event.
     */
    enum class EditMode { EDIT, NEW }

    companion object
}
