package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import c3.I_2;
import d3.b_2;

public final class SignInCompletionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = b_2.y(in);
        // Missing fields keep these defaults, so getSignInResult and getResolution can return
        // null.
        Z2.b_2 signInResult = null;
        int pos = 0;
        I_2 resolution = null;
        // Fields may appear in any order; unknown ids are skipped up to the end taken from the
        // header.
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = b_2.r(in);
            int fieldId = b_2.l(readHeader);
            switch (fieldId) {
                case 1:
                    pos = b_2.t(in, readHeader);
                    break;
                case 2:
                    signInResult = (Z2.b_2) b_2.e(in, readHeader, Z2.b_2.CREATOR);
                    break;
                case 3:
                    resolution = (I_2) b_2.e(in, readHeader, I_2.CREATOR);
                    break;
                default:
                    b_2.x(in, readHeader);
                    break;
            }
        }
        b_2.k(in, validateObjectHeader);
        // pos, read from field 1, becomes the version code.
        return new SignInCompletion(pos, signInResult, resolution);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCompletion[size];
    }
}
