package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import d3.b_2;

public final class ScopeListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = b_2.y(in);
        // Absent fields stay null, so both scopes and accountName can be null in the result.
        String accountName = null;
        ArrayList scopes = null;
        // Reads up to the end position from the header; unknown ids are skipped instead of
        // failing.
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = b_2.r(in);
            int fieldId = b_2.l(readHeader);
            switch (fieldId) {
                case 1:
                    scopes = b_2.h(in, readHeader);
                    break;
                case 2:
                    accountName = b_2.f(in, readHeader);
                    break;
                default:
                    b_2.x(in, readHeader);
                    break;
            }
        }
        b_2.k(in, validateObjectHeader);
        return new ScopeListResult(scopes, accountName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScopeListResult[size];
    }
}
