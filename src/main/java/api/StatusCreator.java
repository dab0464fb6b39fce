package api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import c.a0.z;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = z.A1(parcel);
        int version = 0;
        int code = 0;
        String message = null;
        PendingIntent pendingIntent = null;
        // Read fields by id; unknown ids are skipped.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field ids: 1 code, 2 message, 3 pending intent, 1000 version.
            switch(header & 0xFFFF) {
                case 1: {
                    code = z.g1(parcel, header);
                    continue;
                }
                case 2: {
                    message = z.Y(parcel, header);
                    continue;
                }
                case 3: {
                    pendingIntent = z.X(parcel, header, PendingIntent.CREATOR);
                    continue;
                }
                case 1000: {
                    version = z.g1(parcel, header);
                    continue;
                }
            }

            // Skips an unknown field by its stated size so reading can go on.
            z.o1(parcel, header);
        }

        // Checks that the read position matches the end offset.
        z.f0(parcel, end);
        // Fields absent from the parcel keep their defaults: zero or null.
        return new Status(code, message, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
