/*
 * Builds a lazily resolved ViewModel holder for a fragment. The returned Lazy creates or fetches
 * the ViewModel only when first read, using the store, extras and factory producers it was given.
 * When no factory producer is passed, the fragment's default factory is used, and it is looked up
 * at that first read rather than at this call.
 */
package fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

import kotlin.Lazy;

/**
 * Lazily created view models for a {@link Fragment}.
 */
public abstract class FragmentViewModelLazyKt {

   private static final ViewModelStoreOwner viewModelStoreOf(Lazy lazy) {
      // Forces the lazy, so the owner is produced at this call; a value that is not a
      // ViewModelStoreOwner throws ClassCastException.
      return (ViewModelStoreOwner) lazy.getValue();
   }

   /**
    * Public route to the private helper above, for callers outside this class.
    */
   public static final ViewModelStoreOwner accessViewModelStoreOf(Lazy lazy) {
      return viewModelStoreOf(lazy);
   }

   /**
    * Falls back to the fragment's default factory when no factory producer is given.
    */
   public static final Lazy createViewModelLazy(
         final Fragment fragment,
         KClass viewModelClass,
         Function0 storeProducer,
         Function0 extrasProducer,
         Function0 factoryProducer) {
      if ( factoryProducer == null) {

         // Captures the fragment, and invoke reads its default factory on each call, so the
         // factory is fetched only when ViewModelLazy asks for it.
         final class DefaultFactoryProducer extends Lambda implements Function0 {
            DefaultFactoryProducer() {
               super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
               return fragment.getDefaultViewModelProviderFactory();
            }
         }

         factoryProducer = new DefaultFactoryProducer();
      }
      // ViewModelLazy takes the extras producer last, after the factory producer, which is the
      // reverse of this method's parameter order.
      return new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
   }
}
