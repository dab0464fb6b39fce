/*
 * Unchecked exception that holds a Feature; its message is "Missing " followed by that feature's
 * string form.
 */
package api;

import com.google.android.gms.common.Feature;

/**
 * Thrown when a required {@link Feature} is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {

  public final Feature feature;

  public MissingFeatureException(Feature feature) {
    this.feature = feature;
  }

  @Override
  public final String getMessage() {
    // String.valueOf gives "null" for a null feature rather than throwing.
    String featureStr = String.valueOf(feature);
    return new StringBuilder("Missing ").append(featureStr).toString();
  }
}
