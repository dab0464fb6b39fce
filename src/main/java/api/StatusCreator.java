/*
 * Rebuilds a Status from a safe-parcel. The header gives the end position, fields are read by id
 * up to that point, ensureAtEnd checks the final position, and the code, message and pending
 * intent then form a new Status.
 */
package api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        // These defaults stand for absent fields: code 0, a null message and a null pending
        // intent.
        int code = 0;
        String message = null;
        PendingIntent pendingIntent = null;
        // Read fields by id; unknown ids are skipped.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header: 1 is the code, 2 the message, 3 the
            // pending intent and 1000 the version.
            switch(header & 0xFFFF) {
                case 1: {
                    code = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    message = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 3: {
                    // The PendingIntent is read through its own CREATOR.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    continue;
                }
                case 1000: {
                    version = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
            }

            SafeParcelReader.skipUnknownField(parcel, header);
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Status(code, message, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
