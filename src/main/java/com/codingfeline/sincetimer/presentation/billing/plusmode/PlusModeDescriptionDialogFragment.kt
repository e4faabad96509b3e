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
import extensions.repeatOnLifecycle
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

    private fun handleAction(action: PlusModeReducer.PlusModeEffect) = when (action) {
        is PlusModeReducer.PlusModeEffect.LaunchPurchase -> {
            // The dialog is dismissed once the purchase flow has been handed off.
            billingFlowDelegate.launch(action.productDetails)
            a2()?.dismiss()
            Unit
        }
    }

    private fun configureDialog(di: DialogInterface) {
        (di as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)!!.setOnClickListener(object : View.OnClickListener {
            private var clicked = false

            override fun onClick(v: View) {
                // Ignore further taps until the delay has passed
                if (clicked) {
                    return
                }

                clicked = true
                // The flag clears after 1000 ms, so a later tap can retry the purchase.
                v.postDelayed({ clicked = false }, 1000)

                viewModel.dispatch(PlusModeReducer.PlusModeAction.BuyPlusModeAction)
            }
        })
    }

    private fun renderState(state: PlusModeReducer.PlusModeState) {
        state.productDetails?.let {
            a2()?.apply {
                findViewById<View>(R.id.loading).visibility = View.GONE
                findViewById<View>(R.id.layout_content).visibility = View.VISIBLE
                findViewById<TextView>(R.id.price).apply {
                    text = state.productDetails?.b()?.a()
                }
                findViewById<TextView>(R.id.description).apply {
                    text = state.productDetails?.a()
                }
            }
            Unit
        }

        (a2() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = state.productDetails != null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The dialog from super is discarded and this builder's dialog is returned instead.
        return D3.b_2(B1(), b2())
            .D(R.string.billing_plus_mode_dialog_title)
            .F(R.layout.dialog_layout_plus_mode_info)
            .y(
                2131951775,
                null
            )
            .A(R.string.buy, null)
            .a().also { alertDialog ->
                alertDialog.setOnShowListener { di ->
                    configureDialog(di)
                }
            }
    }

    override fun x0(savedInstanceState: Bundle?) {
        super.x0(savedInstanceState)
        // A retained view model that already holds data is not reloaded.
        if (!viewModel.isLoaded()) {
            viewModel.dispatch(PlusModeReducer.PlusModeAction.LoadPlusModeAction)
        }

        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state().collect {
                renderState(
                    it
                )
            }
        }
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // mapNotNull drops effects whose content was already handled, so a restart does not
            // replay them.
            viewModel.effects().mapNotNull { it.getContentIfNotHandled() }
                .collect { handleAction(it) }
        }
    }
}
