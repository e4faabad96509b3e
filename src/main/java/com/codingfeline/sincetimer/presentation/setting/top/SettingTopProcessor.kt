/*
 * Runs the side effects of settings top actions and reports results back through dispatch. Init
 * observes the timer format config and dispatches TimerFormatUpdated for each emission, and
 * SaveTimerFormat persists the chosen format. ImportDb and ExportDb run on the io dispatcher and
 * each ends with a Finished action carrying success. On failure they dispatch Finished(false)
 * before rethrowing, so the caller still sees the exception.
 */
package com.codingfeline.sincetimer.presentation.setting.top

import store.Processor
import db.ExportDatabase
import db.PrepareDbImport
import dispatcher.AppDispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import config.TimerFormatConfig

class SettingTopProcessor(
    private val timerFormatConfig: TimerFormatConfig,
    private val prepareDBImport: PrepareDbImport,
    private val exportDB: ExportDatabase,
    private val dispatchers: AppDispatchers,
) : Processor<SettingsState, SettingTopAction> {
    override suspend fun process(
        state: SettingsState,
        action: SettingTopAction,
        dispatch: (SettingTopAction) -> Unit
    ) {
        when (action) {

            SettingTopAction.Init ->
                observeTimerConfig(dispatch)

            is SettingTopAction.SaveTimerFormat ->
                withContext(dispatchers.io) {
                    timerFormatConfig.save(action.format)
                }

            is SettingTopAction.ImportDb ->
                withContext(dispatchers.io) {
                    try {
                        // The result of prepare is passed on unchanged; if prepare throws, the
                        // catch below reports false instead.
                        val isImported = prepareDBImport.prepare(action.uri)
                        dispatch(SettingTopAction.ImportDbFinished(isImported))
                    } catch (e: Throwable) {
                        dispatch(SettingTopAction.ImportDbFinished(false))
                        throw e
                    }
                }

            SettingTopAction.ExportDb ->
                withContext(dispatchers.io) {
                    try {
                        exportDB.export()
                    } catch (e: Throwable) {
                        // Both paths dispatch ExportDbFinished, on failure (not exported) before the
                        // exception propagates and on success after export returns.
                        dispatch(SettingTopAction.ExportDbFinished(false))
                        throw e
                    }

                    dispatch(SettingTopAction.ExportDbFinished(true))
                }

            else -> Unit
        }
    }

    /**
     * withContext waits for coroutines launched in its scope, so launchIn(this) keeps this call,
     * and with it the Init processing, suspended until the flow completes or the caller is
     * cancelled.
     */
    private suspend fun observeTimerConfig(dispatch: (SettingTopAction) -> Unit) =
        withContext(dispatchers.io) {
            timerFormatConfig
                .observe()
                .onEach { format ->
                    dispatch(SettingTopAction.TimerFormatUpdated(format))
                }
                .launchIn(this)
        }
}
