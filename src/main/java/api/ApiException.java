package api;

import com.google.android.gms.common.api.Status;

/**
 * Exception whose message is built from the code and message of a {@link Status}.
 */
public class ApiException extends Exception {

  public ApiException(Status status) {
    super(formatMessage(status));
  }

  /**
   * A null message becomes empty, so a status with code 8 and no message gives "8: ".
   */
  private static String formatMessage(Status status) {
    int statusCode = status.getStatusCode();
    String message = status.getStatusMessage();
    if (message == null) {
      message = "";
    }
    // The extra 13 chars leave room for the code digits and the separator.
    return new StringBuilder(String.valueOf(message).length() + 13).append(statusCode).append(": ").append(
        message).toString();
  }
}
