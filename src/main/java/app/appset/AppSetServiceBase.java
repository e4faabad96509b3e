/*
 * Base for binder proxies of the app set service. createRequestParcel starts a parcel with the
 * interface token, a subclass writes its arguments into it, and transact sends the parcel and
 * checks the reply for a remote exception.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AppSetServiceBase implements IInterface {
   private final String descriptor;
   private final IBinder binder;

   protected AppSetServiceBase(IBinder delegate, String name) {
      this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
      this.binder = delegate;
   }

   /**
    * Takes ownership of request and recycles it together with the reply, so callers must not touch
    * the parcel afterwards; a RemoteException or an exception read from the reply reaches the
    * caller unchanged.
    */
   protected final void transact(int transaction, Parcel request) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            binder.transact(1, request, reply, 0);
            reply.readException();
         } finally {
            request.recycle();
            reply.recycle();
         }

      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   protected final Parcel createRequestParcel() {
      Parcel parcel = Parcel.obtain();
      // The token must come first, because binder receivers check it before reading any arguments.
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   @Override
   public final IBinder asBinder() {
      return binder;
   }

   // rethrows checked exceptions such as RemoteException unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
