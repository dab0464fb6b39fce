package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Removes the listener registered under a key; completes with false when none was registered.
 */
public final class UnregisterListenerTask extends ApiTask<Boolean> {

  public final ListenerKey<?> listenerKey;

  public UnregisterListenerTask(
          ListenerKey<?> listenerKey,
          TaskCompletionSource<Boolean> completionSource) {
    // Passes 4 to ApiTask together with the completion source.
    super(4, completionSource);
    this.listenerKey = listenerKey;
  }

  @Override
  public final void execute(ApiManager.Adapter<?> adapter)
          throws RemoteException {
    // Removing first means a second call with the same key finds nothing.
    RegisteredListener removed = adapter.listeners.remove(listenerKey);
    if (removed != null) {
      // The removed listener is let go of and the task completes with true.
      removed.holder.clear();
      completionSource.trySetResult(Boolean.TRUE);
    } else {
      // No listener was registered under the key, so completion reports false.
      completionSource.trySetResult(Boolean.FALSE);
    }
  }

}
