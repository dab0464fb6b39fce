package api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call run against an API's client adapter; its result goes to the completion source.
 */
public abstract class ApiTask<T> {

  public final int type;
  public final TaskCompletionSource<T> completionSource;

  public ApiTask(int type, TaskCompletionSource<T> completionSource) {
    this.type = type;
    this.completionSource = completionSource;
  }

  /**
   * Runs the call against the given adapter and settles completionSource. A RemoteException
   * propagates to the caller.
   */
  public abstract void execute(ApiManager.Adapter<?> adapter) throws RemoteException;
}
