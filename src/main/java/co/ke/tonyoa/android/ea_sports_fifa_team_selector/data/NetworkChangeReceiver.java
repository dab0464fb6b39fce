/*
 * Broadcast receiver that asks SyncWorker to enqueue a sync with the given context on every
 * broadcast; the intent is not read.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        SyncWorker.enqueueSync(context);
    }
}
