package app.ui.extensions

import androidx.lifecycle.Observer

/** Observes a result that another destination left through setSavedValue. */
internal typealias ResultObserver<T> = Observer<T>
