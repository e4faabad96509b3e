package app.appset;

/**
 * Tag type of the TimeoutRunnable constructor; it carries nothing.
 */
final class Scheduler {
   private Scheduler() {
   }
}
