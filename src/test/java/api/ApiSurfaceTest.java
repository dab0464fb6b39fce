/*
 * Tests three parts of the API layer. AvailabilityException builds its message from a map of
 * client records to connection results, and ClientRecord equality depends on the Api and the
 * disconnected flag. Scope and Status are written into one Parcel and read back through
 * ScopeCreator and StatusCreator.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.internal.ClientRecord;

@RunWith(RobolectricTestRunner.class)
public class ApiSurfaceTest {

    /**
     * A raw ClientRecord is used so that only api and disconnected are set, and those are the two
     * values the equality test varies.
     */
    private static ClientRecord<?> record(Api<?> api, boolean disconnected) {
        ClientRecord record = new ClientRecord();
        record.api = api;
        record.disconnected = disconnected;
        return record;
    }

    @Test
    public void availabilityMessageNamesEachApiAndWhetherAllFailed() {
        ConnectionResult missing = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        ArrayMap<ClientRecord<?>, ConnectionResult> results = new ArrayMap<>();
        results.put(record(new Api<>("Drive"), false), ConnectionResult.RESULT_SUCCESS);
        results.put(record(new Api<>("Maps"), false), missing);
        // Drive succeeds and Maps fails, so the message opens with "Some of the queried APIs are
        // unavailable." and then lists each API's name and result, separated by "; ".
        assertEquals("Some of the queried APIs are unavailable. Drive: " + ConnectionResult.RESULT_SUCCESS
                + "; Maps: " + missing, new AvailabilityException(results).getMessage());

        // Removing index 0 leaves only the failed Maps entry, as the expected message shows, so no
        // API is available and the prefix becomes "None of…".
        results.removeAt(0);
        assertEquals("None of the queried APIs are available. Maps: " + missing,
                new AvailabilityException(results).getMessage());
    }

    @Test
    public void recordsAreEqualOnlyWhenBothConnectedWithTheSameApi() {
        Api<?> drive = new Api<>("Drive");
        assertEquals(record(drive, false), record(drive, false));
        // A disconnected record is unequal to a connected one even when both hold the same Api
        // instance.
        assertNotEquals(record(drive, true), record(drive, false));
        assertNotEquals(record(drive, false), record(new Api<>("Maps"), false));
    }

    @Test
    public void scopeAndStatusComeBackThroughTheCreators() {
        Parcel parcel = Parcel.obtain();
        Scope scope = new Scope("https://www.googleapis.com/auth/drive");
        scope.writeToParcel(parcel, 0);
        Status status = new Status(8, "busy");
        status.writeToParcel(parcel, 0);
        // Both objects were written one after the other into the same parcel. Rewinding to
        // position 0 lets the two creators read them back in that order, each consuming only its
        // own bytes.
        parcel.setDataPosition(0);

        assertEquals(scope, new ScopeCreator().createFromParcel(parcel));
        Status read = (Status) new StatusCreator().createFromParcel(parcel);
        assertEquals(8, read.getStatusCode());
        assertEquals("busy", read.getStatusMessage());
        parcel.recycle();
    }
}
