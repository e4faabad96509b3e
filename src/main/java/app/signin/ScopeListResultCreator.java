/*
 * Rebuilds a ScopeListResult from a safe-parcel, reading field 1 as a string list and field 2 as a
 * string and skipping any other id.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        String accountName = null;
        // Both stay null when their field is absent, so an empty object body gives a result with
        // null scopes and a null name.
        ArrayList scopes = null;
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            switch (fieldId) {
                case 1:
                    scopes = SafeParcelReader.createStringList(in, readHeader);
                    break;
                case 2:
                    accountName = SafeParcelReader.createString(in, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        // Rejects a parcel whose read position does not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        return new ScopeListResult(scopes, accountName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScopeListResult[size];
    }
}
