/*
 * Reads an AccountRequest from a safe-parcel by looping over field headers up to the object's end
 * offset and keeping the values found for field ids 1 and 2.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        zat accountInfo = null;
        // versionCode receives field 1; it stays 0 if absent.
        int versionCode = 0;
        // validateObjectHeader returned the end position; each header's id picks a branch, and an
        // id seen twice keeps its last value.
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            switch (fieldId) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, readHeader);
                    break;
                case 2:
                    accountInfo = (zat) SafeParcelReader.createParcelable(in, readHeader, zat.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their recorded length rather than rejected.
                    SafeParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        // Throws if the read position is not exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        return new AccountRequest(versionCode, accountInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
