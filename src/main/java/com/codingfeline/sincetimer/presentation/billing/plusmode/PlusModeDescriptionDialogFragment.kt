/*
 * Shows a dialog that describes Plus mode. It shows a loading view until the view model's state
 * carries product details, then fills in the price and description and enables the Buy button. A
 * Buy tap dispatches BuyPlusMode. The view model answers with a one-shot effect carrying the
 * product details, which starts the billing flow and dismisses the dialog. Both state and effects
 * are collected only while the fragment is at least STARTED.
 */
package com.codingfeline.sincetimer.presentation.billing.plusmode

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import billing.BillingFlowDelegate
import com.codingfeline.sincetimer.R
import dagger.hilt.android.AndroidEntryPoint
import dialogs.BaseDialogFragment
import app.ui.extensions.launchRepeatOnLifecycle as repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull

@AndroidEntryPoint
class PlusModeDescriptionDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance() = PlusModeDescriptionDialogFragment()
    }

    @Inject
    lateinit var billingFlowDelegate: BillingFlowDelegate

    private val viewModel: PlusModeViewModel by viewModels()

    /**
     * The branch ends with Unit so the when expression, and therefore the function, has type Unit.
     */
    private fun handleAction(action: PlusModeReducer.PlusModeEffect) = when (action) {
        is PlusModeReducer.PlusModeEffect.BuyPlusMode -> {
            billingFlowDelegate.launch(action.productDetails)
            dialog?.dismiss()
            Unit
        }
    }

    /**
     * This runs from the OnShowListener, because an AlertDialog's buttons can be looked up only
     * once it is shown. The custom listener replaces the null one set in the builder.
     */
    private fun configureDialog(di: DialogInterface) {
        (di as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)!!.setOnClickListener(object : View.OnClickListener {
            // The flag belongs to this listener instance and debounces taps on the Buy button.
            private var clicked = false

            override fun onClick(v: View) {
                // Ignore further taps until the delay has passed
                if (clicked) {
                    return
                }

                clicked = true
                // For example, taps at 0 ms and 400 ms dispatch once, and a further tap at 1100 ms
                // dispatches again.
                v.postDelayed({ clicked = false }, 1000)

                viewModel.dispatch(PlusModeReducer.PlusModeAction.BuyPlusMode)
            }
        })
    }

    /**
     * While details are null, nothing inside the dialog changes and only the positive button is
     * disabled.
     */
    private fun renderState(state: PlusModeReducer.State) {
        state.details?.let {
            dialog?.apply {
                requireViewById<View>(R.id.loading).visibility = View.GONE
                requireViewById<View>(R.id.layout_content).visibility = View.VISIBLE
                requireViewById<TextView>(R.id.price).apply {
                    text = state.details?.oneTimePurchaseOfferDetails?.formattedPrice
                }
                requireViewById<TextView>(R.id.description).apply {
                    text = state.details?.description
                }
            }
            Unit
        }

        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = state.details != null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The positive button is created with a null listener, and configureDialog attaches the
        // real one after show.
        return MaterialAlertDialogBuilder(requireContext(), theme)
            .setTitle(R.string.billing_plus_mode_dialog_title)
            .setView(R.layout.dialog_layout_plus_mode_info)
            .setNegativeButton(
                2131951775,
                null
            )
            .setPositiveButton(R.string.buy, null)
            .create().also { alertDialog ->
                alertDialog.setOnShowListener { di ->
                    configureDialog(di)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This check keeps Init to a single dispatch per view model instance, even when the
        // fragment is created again.
        if (!viewModel.isInitialized) {
            viewModel.dispatch(PlusModeReducer.PlusModeAction.Init)
        }

        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect {
                renderState(
                    it
                )
            }
        }
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Events that were already consumed yield null and are dropped here, so a restarted
            // collection does not launch billing twice.
            viewModel.effects.mapNotNull { it.getContentIfNotHandled() }
                .collect { handleAction(it) }
        }
    }
}
