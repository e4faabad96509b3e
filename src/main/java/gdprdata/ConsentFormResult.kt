package gdprdata

import com.google.android.ump.FormError

/** The consent form's outcome: the error that stopped it, or null. */
class ConsentFormResult(private val error: FormError?) {
    fun error(): FormError? = error
}
