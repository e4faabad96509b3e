/*
 * Rebuilds a SignInCompletion from a safe-parcel, mapping id 1 to the version code, id 2 to a
 * ConnectionResult and id 3 to a zav, each created through that type's CREATOR.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInCompletionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        ConnectionResult signInResult = null;
        // Absent fields keep these defaults: version 0 and null for the two parcelables.
        int versionCode = 0;
        zav resolution = null;
        // Loops until the end offset from validateObjectHeader; a repeated id overwrites the
        // earlier value.
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            switch (fieldId) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, readHeader);
                    break;
                case 2:
                    signInResult = (ConnectionResult) SafeParcelReader.createParcelable(in, readHeader, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolution = (zav) SafeParcelReader.createParcelable(in, readHeader, zav.CREATOR);
                    break;
                default:
                    // Other ids are skipped so they do not break the read.
                    SafeParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        // Throws when the read position is not at the end offset.
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        // The version code is the value read from field 1.
        return new SignInCompletion(versionCode, signInResult, resolution);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCompletion[size];
    }
}
