package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A container for fragments.
 */
public abstract class FragmentContainer {
   /**
    * Find a view that was identified by the given id.
    *
    * @param id the container id of the view to find
    * @return The view found.
    */
   public abstract View onFindViewById(int id);

   /**
    * Returns true if this container has a view.
    */
   public abstract boolean onHasView();

   /**
    * Instantiate a fragment of the given class name with the given arguments.
    *
    * @param context the context
    * @param className the fragment class name
    * @param arguments the argument bundle for the fragment
    * @return a new fragment created from the given arguments
    */
   public Fragment instantiate(Context context,
                                    String className, Bundle arguments) {
      // Creates the fragment by reflection from its class name, so the class needs a public
      // no-argument constructor. The arguments are set on the new fragment.
      return Fragment.instantiate(context, className, arguments);
   }
}
