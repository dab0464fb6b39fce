package app.pool.ui2;

import android.content.Context;

import e.f.b.i_2;

/**
 * Keeps a reference to the given Context for the callback.
 */
public final class AppContextCallback implements i_2.a.a_2 {
    public final Context context;

    public AppContextCallback(Context context) {
        this.context = context;
    }
}
