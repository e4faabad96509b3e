package app.closeable;

import kotlin.ExceptionsKt;

public abstract class CloseableUtil {
    // Closes the resource; a failure while closing is attached to the pending throwable.
    public static final void closeWithSuppressed(AutoCloseable closeable, Throwable cause) throws Exception {
        if (closeable != null) {
            // With no pending throwable, a failure while closing reaches the caller.
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeEx) {
                ExceptionsKt.addSuppressed(cause, closeEx);
            }
        }
    }
}
