/*
 * Rebuilds a Scope from a safe-parcel. The object header gives the end position, fields are read
 * by id until that position is reached, and the Scope is built from the URI string.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String scopeUri = null;
        // Read fields by id; unknown ids are skipped.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header: id 1 is the version and id 2 is the
            // scope URI.
            switch(header & 0xFFFF) {
                case 1: {
                    version = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    scopeUri = SafeParcelReader.createString(parcel, header);
                    continue;
                }
            }
            SafeParcelReader.skipUnknownField(parcel, header);
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appears, the URI passed here stays null.
        return new Scope(scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
