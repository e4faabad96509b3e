/*
 * Declares the calls an app makes to a Custom Tabs service. CustomTabsServiceStub.asInterface
 * returns either the in-process implementation or a proxy that sends each call over Binder. Every
 * proxy method follows the same steps: obtain request and reply Parcels, write the token and
 * arguments, transact with that method's fixed code, rethrow any remote exception, read the
 * result, and recycle both Parcels in finally. ParcelWriter writes nullable Parcelables with the
 * same 0 or 1 marker that the callback side reads.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of a Custom Tabs service, with a proxy to call it across processes.
 */
public interface ICustomTabsService extends IInterface {

    /**
     * Must equal the token the service enforces; it is written first in every proxied request.
     */
    static String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras) throws RemoteException;

    boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) throws  RemoteException;

    boolean prepareNavigationUri(ICustomTabsCallback callback, Uri uri) throws RemoteException;

    int postMessage(ICustomTabsCallback callback, String message, Bundle extras) throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {
        public static ICustomTabsService asInterface(IBinder binder) {
            if (binder == null) return null;

            // A null binder has already returned null. This lookup yields an object only when the
            // service lives in this process under the same descriptor, and calls then go straight
            // to it without Parcels.
            IInterface item = binder.queryLocalInterface(DESCRIPTOR);

            if (item != null && item instanceof ICustomTabsService) {
                return (ICustomTabsService) item;
            }

            // Otherwise every call is marshalled through a new proxy wrapping the remote binder.
            return new CustomTabsServiceProxy(binder);
        }

        private static class CustomTabsServiceProxy implements ICustomTabsService {

            /**
             * The remote end that all transactions go to and that asBinder returns.
             */
            private IBinder remote;

            CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token goes first because the receiving side checks it before reading any
                    // argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(flags);
                    // Flags 0 makes this a blocking call that waits for the reply to be filled.
                    remote.transact(2, data, reply, 0);
                    // Rethrows any exception the service reported, before a result is read.
                    reply.readException();
                    // The service's boolean comes back as an int, with non-zero meaning true.
                    return reply.readInt() != 0;
                } finally {
                    // Recycled in finally, so the pooled Parcels are returned even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeStrongInterface writes the callback's binder, or a null binder when
                    // callback is null, so the service can call back into this process.
                    data.writeStrongInterface(callback);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle bundle)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    // The URL and the extras each carry a presence marker, so either may be null.
                    ParcelWriter.writeParcelable(data, url, 0);
                    ParcelWriter.writeParcelable(data, bundle, 0);
                    // Each method uses its own fixed code, which the receiving service must map to
                    // the same call; mayLaunchUrl uses 11.
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    ParcelWriter.writeParcelable(data, bundle, 0);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean prepareNavigationUri(ICustomTabsCallback callback, Uri uri)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    ParcelWriter.writeParcelable(data, uri, 0);
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int postMessage(ICustomTabsCallback callback, String message, Bundle bundle)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    data.writeString(message);
                    ParcelWriter.writeParcelable(data, bundle, 0);
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                    // Unlike the other methods, the int result is returned as it is rather than
                    // turned into a boolean.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    abstract static class ParcelWriter {
        /**
         * Same encoding as ICustomTabsCallback.ParcelHelper: 1 and then the object, or a lone 0
         * for null.
         */
        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                return;
            }
            parcel.writeInt(0);
        }
    }
}
