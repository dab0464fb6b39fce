package api;

import android.text.TextUtils;

import c.f.a;

import com.google.android.gms.common.ConnectionResult;

import api.internal.ClientRecord;

import java.util.ArrayList;

/**
 * Thrown when none of the queried APIs are available.
 */
public class AvailabilityException extends Exception {

	public AvailabilityException(a<ClientRecord<?>, ConnectionResult> results) {
		this.connectionResults = results;
	}

	public final a<ClientRecord<?>, ConnectionResult> connectionResults;

	@Override
	public String getMessage() {
		// The loop throws on its first entry, so a message is only returned when there are no
		// results.
		ArrayList<String> arrayList = new ArrayList();
		for (ClientRecord clientRecord : this.connectionResults.keySet()) {
			ConnectionResult connectionResult = this.connectionResults.get(clientRecord);
			connectionResult.c();
			throw null;
		}
		// Results are joined with "; " after a fixed leading sentence.
		return "None of the queried APIs are available. ".concat(TextUtils.join("; ", arrayList));
	}
}
