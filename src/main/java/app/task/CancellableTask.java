/*
 * Unit of work with separate execute and cancel operations.
 */
package app.task;

public interface CancellableTask {
   void cancel();

   void execute();
}
