/*
 * Builds an UploadBatches object from a Parcel by reading int headers while the data position is
 * below end, taking the rows from the field-1 header with UploadRow.CREATOR and passing every
 * other header to the skip call.
 */
package app.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class BatchListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
        // Stays null when no header's low 16 bits equal 1, and the batch is then built with null
        // rows; the (char) cast keeps only those bits, so 0x00050001 counts as field 1.
        ArrayList rows = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field 1 holds the rows; other fields are skipped.
            if ((char) header != 1) {
                SafeParcelReader.o(parcel, header);
                continue;
            }
            rows = SafeParcelReader.e(parcel, header, UploadRow.CREATOR);
        }

        SafeParcelReader.f(parcel, end);
        return new UploadBatches(rows);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UploadBatches[size];
    }
}
