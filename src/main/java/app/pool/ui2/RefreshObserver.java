package app.pool.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * Shows the refresh spinner from the state of the first work item in the list.
 */
public class RefreshObserver implements c.q.t {

    public SwipeRefreshLayout refreshLayout;

    @Override
    public void a(Object t) {

        List<c.d0.s> workInfoList = (List<c.d0.s>) t;


        c.d0.s.a FAILED = c.d0.s.a.FAILED;
        c.d0.s.a BLOCKED = c.d0.s.a.BLOCKED;

        // An empty list leaves the spinner as it is.
        if (workInfoList.size() > 0) {
            c.d0.s workInfo = workInfoList.get(0);
            c.d0.s.a state = workInfo.b;
            if (state == c.d0.s.a.RUNNING) {
                refreshLayout.setRefreshing(true);
            } else if (state == c.d0.s.a.SUCCEEDED || state == FAILED || state == BLOCKED) {
                refreshLayout.setRefreshing(false);
                if (state == FAILED || state == BLOCKED) {
                    Snackbar.h(refreshLayout, R.string.check_internet, -1).j();
                }
            }
        }


    }

    public RefreshObserver(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
