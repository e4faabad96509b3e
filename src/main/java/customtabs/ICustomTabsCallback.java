/*
 * Declares the callbacks a Custom Tabs browser sends back to the app, plus a Binder stub that
 * receives them from another process. CustomTabsCallbackStub.onTransact checks the interface
 * token, picks the method by transaction code, unpacks the arguments from the Parcel in the order
 * the sender wrote them, and calls the abstract method a subclass supplies. ParcelHelper encodes
 * nullable Parcelables as a 0 or 1 marker followed by the object; reading each request and writing
 * the reply for code 7 both rely on it.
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
 * Binder interface for Custom Tabs callbacks.
 */
public interface ICustomTabsCallback extends IInterface {

    /**
     * Built at runtime by replacing dollar signs with dots; the resulting token must match the
     * caller's exactly, or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

    void onUnminimized(Bundle extra);

    Bundle extraCallbackWithResult(String callbackName, Bundle args);

    void onWarmupCompleted(Bundle extra);

    void onMessageChannelReady(Bundle extra);

    void onActivityLayout(int left, int top, int right, int bottom, int visibleState, Bundle extra);

    void onRelationshipValidationResult(int relation, Uri originAsUri,
            boolean result, Bundle extras);

    void onNavigationEvent(int navigationEvent, Bundle extras);

    void onActivityResized(int height, int width, Bundle extras);

    void onMinimized(Bundle extra);

    void onExtraCallback(String callbackName, Bundle args);

    void onPostMessage(String message, Bundle extras);

    abstract class CustomTabsCallbackStub extends Binder implements ICustomTabsCallback {

        public CustomTabsCallbackStub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Call transactions must carry this interface's token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // A token that does not match makes enforceInterface throw SecurityException
                // before any argument is read.
                data.enforceInterface(descriptor);
            }
            // Codes 2 to 12 map to the callback methods. Each case reads arguments strictly in the
            // sender's order, so moving any read shifts every value after it.
            switch (code) {
                case 2:
                    onNavigationEvent(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                case 3:
                    onExtraCallback(data.readString(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                case 4:
                    onMessageChannelReady((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    // Only codes 4, 5 and 7 write an exception header into the reply; the other
                    // callback cases leave the reply empty.
                    reply.writeNoException();
                    return true;
                case 5:
                    onPostMessage(data.readString(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                case 6:
                    // The third argument arrives as an int, and any non-zero value means true.
                    onRelationshipValidationResult(
                            data.readInt(),
                            (Uri) ParcelHelper.readParcelable(data, Uri.CREATOR),
                            data.readInt() != 0,
                            (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR)
                    );
                    return true;
                case 7:
                    Bundle result = extraCallbackWithResult(
                            data.readString(),
                            (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR)
                    );
                    reply.writeNoException();
                    // The reply for code 7 holds the exception header, then a 0 or 1 marker and
                    // the Bundle when the result is not null.
                    ParcelHelper.writeParcelable(reply, result, 1);
                    return true;
                case 8:
                    // The first int is passed as height and the second as width, matching the
                    // declared parameter order.
                    onActivityResized(
                            data.readInt(),
                            data.readInt(),
                            (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR)
                    );
                    return true;
                case 9:
                    onWarmupCompleted((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                case 10:
                    onActivityLayout(
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR)
                    );
                    return true;
                case 11:
                    onMinimized((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                case 12:
                    onUnminimized((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                // Answers the Binder framework's descriptor query with this interface's token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
            }
            // Codes not listed here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    abstract static class ParcelHelper {
        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            // A leading 0 marks null and nothing more is read; any other value means the object
            // follows.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                return;
            }
            // Null is sent as a lone 0, which readParcelable turns back into null.
            parcel.writeInt(0);
        }
    }
}
