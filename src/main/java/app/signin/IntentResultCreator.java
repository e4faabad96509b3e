package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = d3.b_2.y(in);
        // Fields absent from the parcel keep these defaults: version 0, result code 0, data null.
        int resultCode = 0;
        Intent data = null;
        int pos = 0;
        // Ids may come in any order; unknown ids are skipped, so extra fields do not break
        // reading.
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = d3.b_2.r(in);
            int fieldId = d3.b_2.l(readHeader);
            switch (fieldId) {
                case 1:
                    pos = d3.b_2.t(in, readHeader);
                    break;
                case 2:
                    resultCode = d3.b_2.t(in, readHeader);
                    break;
                case 3:
                    data = (Intent) d3.b_2.e(in, readHeader, Intent.CREATOR);
                    break;
                default:
                    d3.b_2.x(in, readHeader);
                    break;
            }
        }
        d3.b_2.k(in, validateObjectHeader);
        // The value read under id 1, held in pos, becomes the version code.
        return new IntentResult(pos, resultCode, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentResult[size];
    }
}
