/*
 * Holds the state for buying Plus mode, split into a reducer and a processor. Init sets isLoading;
 * the processor then fetches the active product details and dispatches ProductDetailsLoaded with
 * the first one, which stores it and clears loading. BuyPlusMode then emits a purchase effect
 * carrying those details.
 */
package com.codingfeline.sincetimer.presentation.billing.plusmode

import billing.GetActiveProductDetails
import com.android.billingclient.api.ProductDetails
import dispatcher.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.Processor
import store.Reducer
import store.Slice

object PlusModeReducer {

    val reducer = Reducer<State, PlusModeAction, PlusModeEffect> { state, action, dispatchEffect ->
        when (action) {
            // Only the flag changes here; the fetch itself runs in PlusModeProcessor.
            PlusModeAction.Init -> state.copy(isLoading = true)
            is PlusModeAction.ProductDetailsLoaded -> state.copy(isLoading = false, details = action.details)
            PlusModeAction.BuyPlusMode -> {
                // While details is still null the action is dropped and no effect fires; either
                // way the state is returned unchanged.
                state.details?.let { details -> dispatchEffect(PlusModeEffect.BuyPlusMode(details)) }
                state
            }
        }
    }

    data class State(
        val isLoading: Boolean,
        val details: ProductDetails?,
    ) {
        companion object {
            /**
             * Equals the state Init produces.
             */
            fun loading() = State(true, null)
        }
    }

    sealed class PlusModeAction {
        data object Init : PlusModeAction()
        data class ProductDetailsLoaded(val details: ProductDetails) : PlusModeAction()
        data object BuyPlusMode : PlusModeAction()
    }

    sealed class PlusModeEffect {
        data class BuyPlusMode(val productDetails: ProductDetails) : PlusModeEffect()
    }

    class PlusModeProcessor(
        private val getActiveProductDetails: GetActiveProductDetails,
        private val dispatchers: AppDispatchers,
    ) : Processor<State, PlusModeAction> {
        override suspend fun process(state: State, action: PlusModeAction, dispatch: (PlusModeAction) -> Unit) {
            when (action) {
                PlusModeAction.Init -> {
                    // Loads the active product details and feeds the first one back as an action.
                    withContext(dispatchers.io) {
                        // withContext waits for this child, so process suspends until the fetch
                        // ends, and dispatch runs on the io dispatcher.
                        launch {
                            val callback = getActiveProductDetails()
                            // On an empty list nothing is dispatched, so isLoading stays true.
                            if (callback.isNotEmpty()) {
                                dispatch(PlusModeAction.ProductDetailsLoaded(callback.first()))
                            }
                        }
                    }
                }

                is PlusModeAction.ProductDetailsLoaded -> {}
                PlusModeAction.BuyPlusMode -> {}
            }
        }
    }

    class PlusModeViewModel(override val processor: PlusModeProcessor) :
        Slice<State, PlusModeAction, PlusModeEffect> {
        override val reducer = PlusModeReducer.reducer
    }
}
