/*
 * Runs the settings screen: it shows the state held by SettingTopViewModel, turns clicks into
 * SettingTopAction dispatches, and reacts to one-shot SettingTopEffect values with dialogs,
 * navigation, sharing, toasts or an app restart. Both flows are collected again for each new view
 * lifecycle, and only while that view is STARTED. Exporting the database goes through a storage
 * permission request below Android R. Importing first asks for confirmation in a privacy dialog,
 * then opens the system content picker and passes the chosen Uri to the view model as a string.
 * The consent button's visibility depends on both the GDPR consent state and the plus mode status.
 */
package com.codingfeline.sincetimer.presentation.setting.top

import app.analytics.AnalyticsLogger
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import billing.PlusModeStatus
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.FragmentSettingTopBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gdpr.GdprManager
import gdpr.ConsentForm
import consentform.ConsentFormFactory
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import app.ui.extensions.navigateSafely
import app.ui.extensions.openCustomTab
import app.ui.extensions.launchRepeatOnLifecycle
import app.ui.extensions.requireAppCompatActivity
import app.ui.extensions.shareText
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import logging.Logger
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import plusmode.showPendingPlusModeDescription
import app.theme.ThemeType
import format.TimerFormat
import restart.RestartHelper
import billing.BillingFlowDelegate
import settingtop.SettingTopFragmentDirections
import settingtop.SettingTopViewModel
import app.forwarding.ThemeReducer
import time.Clock

@AndroidEntryPoint
class SettingTopFragment : SettingTopBaseFragment<FragmentSettingTopBinding>(R.layout.fragment_setting_top,
    FragmentSettingTopBinding::bind) {

    @Inject
    lateinit var tracker: AnalyticsLogger
    
    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var gdpr: GdprManager

    @Inject lateinit var billingFlowDelegate: BillingFlowDelegate
    private val viewModel: SettingTopViewModel by viewModels()
    /**
     * Created lazily because building it needs a Context, which exists only after attach; in the
     * code shown it is first read when the consent button is clicked.
     */
    private val consentForm: ConsentForm by lazy { ConsentFormFactory
            .create(requireContext()) }

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * fragment is created. The picker delivers a null Uri when the user backs out without choosing
     * a file.
     */
    private val databaseFilePicker = registerForActivityResult(
        ActivityResultContracts.GetContent()) { uri -> onDatabaseFilePicked(uri) }

    /**
     * Assigned in onAttach, so it is set before any view exists. The only caller is the export
     * click handler, which can run only once the view is shown.
     */
    private lateinit var permissionsRequester: PermissionsRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model from viewModels() outlives configuration changes, so a recreated fragment
        // skips Init when the view model is already initialized.
        if (!viewModel.isInitialized) {
            viewModel.dispatch(SettingTopAction.Init)
        }
        // Observing with the fragment as owner keeps this observer for the fragment's lifetime.
        // Each new view lifecycle, for example after returning from the back stack, gets its own
        // collectors, which stop with that view.
        viewLifecycleOwnerLiveData.observe(this) { viewLifecycleOwner ->
            observeStateFlows(viewLifecycleOwner)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks for both storage permissions at once; the trailing lambda runs only once they are
        // granted. Denial and never-ask-again are passed as null, so in those cases nothing
        // happens.
        permissionsRequester = constructPermissionsRequest(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ::onShowRationale,
            onPermissionDenied = null,
            onNeverAskAgain = null) {
            dispatchExportDb()
        }
    }

    private fun observeStateFlows(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { renderState(it) }
        }

        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Nulls from getContentIfNotHandled are dropped, so only effects that yield content
            // reach handleEvent.
            viewModel.effects
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { handleEvent(it) }
        }
    }

    private fun handleEvent(event: SettingTopEffect) {
        when (event) {
            is SettingTopEffect.ShowThemePickerEffect -> showThemeDialog(event.current)
            is SettingTopEffect.ShowTimerFormatPickerEffect -> showTimerFormatDialog(event.current)
            is SettingTopEffect.OpenBrowser -> requireContext().openCustomTab(event.url)
            SettingTopEffect.ShowBuyPlusMode -> showPlusModeDescription()
            SettingTopEffect.ShowPendingPlusMode -> showPendingPlusModeDialog()
            SettingTopEffect.OpenChangeLog -> showChangeLog()
            SettingTopEffect.OpenLicense -> showOssLicensesMenuActivity()
            is SettingTopEffect.ShareContent -> {
                tracker.log(AnalyticsLogger.Event.Share.INSTANCE)
                requireContext().shareText(event.content)
            }
            SettingTopEffect.ExportDbDone -> showDatabaseExported()
            is SettingTopEffect.ImportDbResult -> if (event.success) {
                tracker.log(AnalyticsLogger.Event.ImportDatabase.INSTANCE)
                context?.let { RestartHelper.restart(it) }
            }
        }
    }

    private fun showDatabaseExported() {
        tracker.log(AnalyticsLogger.Event.ExportDatabase.INSTANCE)
        Toast.makeText(requireContext(), R.string.setting_top_db_exported,
            Toast.LENGTH_LONG).show()
    }

    private fun showOssLicensesMenuActivity() {
        startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
    }

    /**
     * Each view gets its own listener with its own flag. The first click runs the action and
     * blocks further clicks for 1000 ms; for example, clicks at 0, 400 and 1100 ms run the action
     * at 0 and 1100 only.
     */
    private fun View.setDebouncedClickListener(onClickAction: () -> Unit) {
        setOnClickListener(object : View.OnClickListener {
            private var clickable = true

            override fun onClick(view: View) {
                if (!clickable) return
                clickable = false
                view.postDelayed({ clickable = true }, 1000L)
                onClickAction.invoke()
            }
        })
    }

    private fun onDatabaseFilePicked(uri: Uri?) {
        Logger.log("file picked: $uri")
        // A null Uri means no file was chosen, so nothing is dispatched.
        uri?.let { viewModel.dispatch(SettingTopAction.ImportDb(uri.toString())) }
    }

    private fun bindClickListeners() {
        binding.exportData.setDebouncedClickListener {
            // From API 30 (R) the export is dispatched without asking for storage permission.
            // Older versions go through permissionsRequester, which calls dispatchExportDb only
            // after the permissions are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dispatchExportDb()
            } else {
                permissionsRequester.launch()
            }
        }
        binding.importData.setDebouncedClickListener { createPrivacyDialogFor(::pickDatabaseFile).show() }
        binding.privacyPolicy.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.ShowPrivacyPolicy) }
        binding.appVersion.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.ShowChangeLog) }
        binding.ossLicense.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.ShowLicense) }
        binding.followDeveloper.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.FollowDeveloper) }
        binding.googlePlay.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.ShowPlayStore) }
        binding.share.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.Share) }
        binding.updateConsent.apply {
            // Sets the first visibility from the consent state alone; once plus mode has loaded,
            // renderState may override it.
            visibility = if (isConsentUpdateRequired()) View.VISIBLE else View.GONE
            setDebouncedClickListener { requestConsentInfoUpdate() }
        }
        binding.nightMode.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.ShowThemePicker) }
        binding.timerFormat.setDebouncedClickListener { viewModel.dispatch(SettingTopAction.ShowTimerFormatPicker) }
    }

    private fun dispatchExportDb() {
        viewModel.dispatch(SettingTopAction.ExportDb)
    }

    private fun createPrivacyDialogFor(onConfirm: () -> Unit): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCentered)
            .setTitle(R.string.privacy_dialog_title)
            .setMessage(R.string.privacy_dialog_message)
            .setPositiveButton(R.string.privacy_dialog_positive) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun requestConsentInfoUpdate() {
        // Passes the geography from the current consent state along with the lazily built form.
        gdpr.requestUpdate(requireAppCompatActivity(), consentForm, gdpr.getConsentState().geography)
    }

    private fun isConsentUpdateRequired(): Boolean {
        return gdpr.getConsentState().isUpdateRequired()
    }

    private fun onShowRationale(request: PermissionRequest) {
        // Not cancelable, so the user must press one of the two buttons, and each button resolves
        // the permission request by either proceeding or cancelling it.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.setting_top_export_db)
            .setMessage(R.string.setting_top_permission_rationale_description)
            .setPositiveButton(R.string.ok) { _, _ -> request.proceed() }
            .setNegativeButton(R.string.cancel) { _, _ -> request.cancel() }
            .setCancelable(false)
            .show()
    }

    private fun pickDatabaseFile() {
        databaseFilePicker.launch("application/*")
    }

    private fun configureInsets(builder: InsetterDsl) {
        with(builder) {
            // Adds bottom padding for the navigation bar, status bar and IME insets. With
            // consume(false) the insets still reach other views after this one.
            type(navigationBars = true, statusBars = true, ime = true) { configureInsetType(this) }
            consume(false)
        }
    }

    private fun configureInsetType(builder: InsetterApplyTypeDsl) {
        with (builder) { padding(bottom = true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsetter { configureInsets(this) }
        bindClickListeners()
        // The version name and code are literals passed into the format string.
        binding.labelAppVersion.text = getString(R.string.app_version, "1.12.0", 119)
    }

    private fun renderState(state: SettingsState) {
        if (!state.theme.isLoading) {
            // Relies on themeType being non-null once loading has finished; a null value at that
            // point throws.
            binding.nightModeValue.text = getString(state.theme.themeType!!.labelRes)
        }

        binding.updateConsent.apply {
            if (!state.plusMode.isLoading) {
                // While plus mode is loading, the visibility is left unchanged. An Unknown status
                // always hides the button; any other status lets the consent state decide.
                visibility = if (state.plusMode.mode == PlusModeStatus.Unknown) View.GONE else {
                    if (isConsentUpdateRequired()) View.VISIBLE else View.GONE
                }
            }
        }

        // Uses the overall isLoading flag rather than a per-field one like the theme and plus mode
        // checks above.
        if (!state.isLoading) {
            binding.timerFormatValue.text = getString(state.timerFormat.labelRes)
        }
    }

    private fun showPlusModeDescription() {
        findNavController().navigateSafely(SettingTopFragmentDirections.plusModeDescription())
    }

    private fun showPendingPlusModeDialog() {
        showPendingPlusModeDescription(requireContext())
    }

    private fun showChangeLog() {
        findNavController().navigateSafely(SettingTopFragmentDirections.changelogm())
    }

    private fun showThemeDialog(current: ThemeType) {
        // Returns without a dialog if the fragment has no context.
        val context = context ?: return
        val themes = ThemeType.values()
        val themeLabels = themes.map { context.getString(it.labelRes) }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.setting_top_pick_theme)
            .setSingleChoiceItems(themeLabels.toTypedArray(), themes.indexOf(current)) { dialog, index ->
                if (index >= 0) {
                    val theme = themes[index]
                    viewModel.dispatch(SettingTopAction.ThemeAction(ThemeReducer.Action.SaveTheme(theme)))
                }
                dialog.dismiss()
            }
            .show()
    }

    private fun showTimerFormatDialog(current: TimerFormat) {
        val context = context ?: return
        val timerFormats = TimerFormat.values()
        val timerFormatLabels = timerFormats.map { context.getString(it.labelRes) }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.setting_top_pick_date_format)
            .setSingleChoiceItems(timerFormatLabels.toTypedArray(), timerFormats.indexOf(current)) { dialog, index ->
                if (index >= 0) {
                    val timerFormat = timerFormats[index]
                    viewModel.dispatch(SettingTopAction.SaveTimerFormat(timerFormat))
                }
                dialog.dismiss()
            }
            .show()
    }
}
