package app.closeable;

import h5.a_2;
import i0.d_2;

public abstract class CloseableUtil {
    // Closes the resource; a failure while closing is attached to the pending throwable.
    public static final void closeWithSuppressed(AutoCloseable closeable, Throwable cause) {
        if (closeable != null) {
            // With no pending throwable, a failure while closing reaches the caller.
            if (cause == null) {
                d_2.a(closeable);
                return;
            }
            try {
                d_2.a(closeable);
            } catch (Throwable closeEx) {
                a_2.a(cause, closeEx);
            }
        }
    }
}
