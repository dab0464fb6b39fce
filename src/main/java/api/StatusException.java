/*
 * Checked exception built from a Status, carrying ApiException's "code: message" text.
 */
package api;

import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {

  public StatusException(Status status) {
    super(status);
  }
}
