package api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * A listener registered through an adapter, held until it is unregistered.
 */
public final class RegisteredListener {

  /**
   * Fixed at construction, so a new registration needs a new instance.
   */
  public final ListenerHolder<?> holder;

  public RegisteredListener(ListenerHolder<?> holder) {
    this.holder = holder;
  }
}
