package api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey;

import java.util.HashMap;
import java.util.Map;

import api.Api;

/**
 * Runs API tasks against the clients it holds, one adapter per API.
 */
public final class ApiManager {

  /**
   * One API's client: keeps the listeners registered through it by key.
   */
  public static final class Adapter<O extends Api.ApiOptions> {

    /**
     * Holds one entry per ListenerKey. HashMap is not synchronized, so it must not be used from
     * several threads at once.
     */
    public final Map<ListenerKey<?>, RegisteredListener> listeners = new HashMap<>();
  }
}
