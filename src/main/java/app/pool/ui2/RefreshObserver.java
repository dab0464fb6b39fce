/*
 * Turns a LiveData list of WorkManager records into swipe-refresh feedback. Only the first record
 * is read: RUNNING shows the spinner, and SUCCEEDED, FAILED, BLOCKED or CANCELLED hides it. FAILED
 * or BLOCKED also shows a short snackbar with the check_internet string.
 */
package app.pool.ui2;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class RefreshObserver implements Observer {

    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onChanged(Object t) {

        List<WorkInfo> workInfoList = (List<WorkInfo>) t;


        // An empty list leaves the spinner as it is, and so does ENQUEUED, which neither branch
        // matches.
        if (workInfoList.size() > 0) {
            WorkInfo workInfo = workInfoList.get(0);
            WorkInfo.State state = workInfo.getState();
            if (state == WorkInfo.State.RUNNING) {
                refreshLayout.setRefreshing(true);
            } else if (state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED || state == WorkInfo.State.BLOCKED || state == WorkInfo.State.CANCELLED) {
                refreshLayout.setRefreshing(false);
                if (state == WorkInfo.State.FAILED || state == WorkInfo.State.BLOCKED) {
                    Snackbar.make(refreshLayout, R.string.check_internet, Snackbar.LENGTH_SHORT).show();
                }
            }
        }


    }

    public RefreshObserver(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
