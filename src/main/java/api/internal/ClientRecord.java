package api.internal;

import api.Api;

import com.google.android.gms.common.internal.Objects;

/**
 * Holds an Api together with its options.
 */
public final class ClientRecord<O extends Api.ApiOptions> {

	public Api<O> api;
	public O options;
	public boolean disconnected;

	@Override
	public final boolean equals(Object object) {
		// Only the same instance, or two records that are both not disconnected and whose api and
		// options match, can be equal.
		if (object == this) {
			return true;
		}
		if (!(object instanceof ClientRecord)) {
			return false;
		}
		ClientRecord clientRecord = (ClientRecord) object;
		if (!disconnected && !clientRecord.disconnected) {
			if (Objects.equal(api, clientRecord.api)) {
				if (Objects.equal(options, clientRecord.options)) {
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Constant hash keeps equal records together in hashed maps at the cost of spread.
		return 0;
	}
}
