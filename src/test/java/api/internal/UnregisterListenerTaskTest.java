/*
 * Tests UnregisterListenerTask. Run against an ApiManager.Adapter, it removes the listener
 * registered under a key, clears the listener from its holder, and completes its
 * TaskCompletionSource with true, or with false when the key is not registered. A source that is
 * already complete keeps its earlier result.
 */
package api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnregisterListenerTaskTest {

    @Test
    public void unregistersARegisteredListenerThenFindsNone() throws Exception {
        ApiManager.Adapter<?> adapter = new ApiManager.Adapter<>();
        ListenerHolder<Runnable> holder = ListenerHolders.createListenerHolder(() -> { }, Looper.getMainLooper(), "test");
        // The listener is registered by putting it straight into adapter.listeners, keyed by the
        // holder's listener key, which is the key the task is given.
        adapter.listeners.put(holder.getListenerKey(), new RegisteredListener(holder));

        TaskCompletionSource<Boolean> first = new TaskCompletionSource<>();
        new UnregisterListenerTask(holder.getListenerKey(), first).execute(adapter);
        assertTrue(first.getTask().getResult());
        assertFalse(holder.hasListener());
        assertTrue(adapter.listeners.isEmpty());

        TaskCompletionSource<Boolean> second = new TaskCompletionSource<>();
        // The first run removed the entry, so the same key now matches nothing and the second
        // source gets false.
        new UnregisterListenerTask(holder.getListenerKey(), second).execute(adapter);
        assertFalse(second.getTask().getResult());
    }

    @Test
    public void aSourceAlreadyCompletedKeepsItsResult() throws Exception {
        ListenerHolder<Runnable> holder = ListenerHolders.createListenerHolder(() -> { }, Looper.getMainLooper(), "test");
        TaskCompletionSource<Boolean> done = new TaskCompletionSource<>();
        done.setResult(Boolean.TRUE);

        // The key is not registered in this fresh adapter, but done already holds TRUE. The test
        // expects execute to finish without failing and that value to stay.
        new UnregisterListenerTask(holder.getListenerKey(), done).execute(new ApiManager.Adapter<>());

        assertEquals(Boolean.TRUE, done.getTask().getResult());
    }
}
