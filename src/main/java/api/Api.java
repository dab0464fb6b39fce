package api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/**
 * Describes an Api and the clients created for it.
 *
 * @param <O> Api-specific option type
 */
public final class Api<O extends Api.ApiOptions> {

  /**
   * Name of the Api, as error messages show it.
   */
  public final String name;

  public Api(String name) {
    this.name = name;
  }

  /**
   * Marker interface for api-specific options.
   */
  public interface ApiOptions {
  }

  /**
   * Operations of a client created for an Api.
   */
  public interface AnyClient {

    /**
     * True once the client has an established connection.
     */
    boolean isConnected();

    boolean isConnecting();

    /**
     * Checks the given features and scopes against the client before use.
     */
    void checkFeatures(IAccountAccessor accountAccessor, Set<Scope> scopes);

    boolean isReady();

    void reset();

    /**
     * Starts connecting; progress is reported through the given callbacks.
     */
    void connect(BaseGmsClient.ConnectionProgressReportCallbacks connectionCallbacks);

    void disconnect(BaseGmsClient.SignOutCallbacks disconnectionListener);

    String getServiceName();

    boolean requiresSignIn();

    /**
     * Lowest service package version this client accepts.
     */
    int getMinApkVersion();
  }

  /**
   * Common supertype of client builders; carries the client and option types only.
   */
  public static class BaseBuilder<T, O> {
  }

  /**
   * Creates clients of type {@code T} for an Api.
   */
  public static abstract class AbstractClientBuilder<T extends AnyClient, O> extends BaseBuilder<T, O> {

    /**
     * Builds a client for the api.
     *
     * @param context           context used by the client
     * @param looper            looper used by the client
     * @param innerClientSettings client settings
     * @param options           api-specific options
     * @param connectedListener connection callbacks
     * @param connectionFailedListener connection failure listener
     * @return the new client
     */
    public abstract T createClient(Context context,
            Looper looper, ClientSettings innerClientSettings,
            O options, ConnectionCallbacks connectedListener,
            ConnectionFailedListener connectionFailedListener);
  }
}
