package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import c3.G_2;
import d3.b_2;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = b_2.y(in);
        G_2 accountInfo = null;
        // pos receives field 1 and becomes the version code; it stays 0 if absent.
        int pos = 0;
        // Unknown ids are skipped; account stays null if field 2 never appears.
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = b_2.r(in);
            int fieldId = b_2.l(readHeader);
            switch (fieldId) {
                case 1:
                    pos = b_2.t(in, readHeader);
                    break;
                case 2:
                    accountInfo = (G_2) b_2.e(in, readHeader, G_2.CREATOR);
                    break;
                default:
                    b_2.x(in, readHeader);
                    break;
            }
        }
        b_2.k(in, validateObjectHeader);
        return new AccountRequest(pos, accountInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
