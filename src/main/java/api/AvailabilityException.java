package api;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import api.internal.ClientRecord;

import java.util.ArrayList;

/**
 * Thrown when some or all of the queried APIs are unavailable.
 */
public class AvailabilityException extends Exception {

	public AvailabilityException(ArrayMap<ClientRecord<?>, ConnectionResult> results) {
		this.connectionResults = results;
	}

	public final ArrayMap<ClientRecord<?>, ConnectionResult> connectionResults;

	@Override
	public String getMessage() {
		// One "api name: result" entry per queried API; one success makes the APIs only partly
		// unavailable.
		boolean allFailed = true;
		ArrayList<String> entries = new ArrayList<>();
		for (ClientRecord clientRecord : this.connectionResults.keySet()) {
			ConnectionResult connectionResult = this.connectionResults.get(clientRecord);
			if (connectionResult.isSuccess()) {
				allFailed = false;
			}
			entries.add(clientRecord.api.name + ": " + connectionResult);
		}
		// Results are joined with "; " after a leading sentence.
		return (allFailed ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ").concat(TextUtils.join("; ", entries));
	}
}
