/*
 * Rebuilds an IntentResult from a safe-parcel by reading field headers up to the object's end
 * offset and assigning ids 1, 2 and 3 to the version code, the result code and the Intent.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        // These defaults hold for absent fields: a parcel with only field 3 yields version 0,
        // result code 0 and that Intent.
        int resultCode = 0;
        Intent data = null;
        int versionCode = 0;
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            switch (fieldId) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, readHeader);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(in, readHeader);
                    break;
                case 3:
                    data = (Intent) SafeParcelReader.createParcelable(in, readHeader, Intent.CREATOR);
                    break;
                default:
                    // Unrecognized ids are skipped instead of failing the read.
                    SafeParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        // Fails if the loop ended anywhere but the end offset.
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        // The value read under id 1 is the version code.
        return new IntentResult(versionCode, resultCode, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentResult[size];
    }
}
