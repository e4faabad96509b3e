package app.trace;

import android.os.Trace;

/**
 * Reports whether Android system tracing is currently enabled by asking android.os.Trace.
 */
abstract class TraceCompat {
   public static boolean isTraceEnabled() {
      return Trace.isEnabled();
   }
}
