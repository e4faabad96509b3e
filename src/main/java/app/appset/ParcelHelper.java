package app.appset;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel framing of the app set calls: a parcelable follows an int flag, 0 standing for null; an
 * interface travels as its binder.
 */
final class ParcelHelper {
   private ParcelHelper() {
   }

   static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
   }

   static void writeParcelable(Parcel parcel, Parcelable parcelable) {
      if (parcelable == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         parcelable.writeToParcel(parcel, 0);
      }
   }

   static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
      parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
   }
}
