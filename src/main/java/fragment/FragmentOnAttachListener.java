package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Listener for receiving a notification when a fragment is attached.
 */
public interface FragmentOnAttachListener {
   /**
    * Called for the fragment being attached.
    *
    * @param fragmentManager The fragment manager.
    * @param fragment The fragment being attached.
    */
   void onAttachFragment(FragmentManager fragmentManager, Fragment fragment);
}
