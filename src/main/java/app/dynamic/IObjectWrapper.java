/*
 * Stub.asInterface returns null for a null binder. It returns the local object when
 * queryLocalInterface, given the descriptor string that the Stub constructor also passes, finds
 * this interface. Otherwise it returns an ObjectWrapperProxy around the binder.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface IObjectWrapper extends IInterface {
   public abstract static class Stub extends zzb implements app.dynamic.IObjectWrapper {
      public Stub() {
         super("com.google.android.gms.dynamic.IObjectWrapper");
      }

      public static app.dynamic.IObjectWrapper asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return localInterface instanceof app.dynamic.IObjectWrapper ? (app.dynamic.IObjectWrapper)localInterface : new ObjectWrapperProxy(binder);
         }
      }
   }
}
