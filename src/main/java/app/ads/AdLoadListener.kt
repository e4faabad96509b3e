package app.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import z2.d_2
import z2.m_2

class AdLoadListener internal constructor(
    private val continuation: Continuation<Unit>
) : d_2() {
    override fun g(error: m_2) {
        super.g(error)

        val message = LoadFailure(error)
        j6.a_2.a.q("ADMOB_SINCETIMER").c(message)
        // A failed load still resumes, so the ads after it keep loading. A continuation may be
        // resumed only once.
        continuation.resume(Unit)
    }

    override fun n() {
        super.n()
        continuation.resume(Unit)
    }
}
