/*
 * Looks up string resources by id, either plainly or with format arguments.
 */
package app.util;

public interface StringResolver {
   String format(int resId, Object... args);

   String getString(int resId);
}
