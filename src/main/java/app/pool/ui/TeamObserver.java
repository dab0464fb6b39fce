/*
 * Each time the observed FifaClub value changes, runs a LeagueLoadTask for it on a new
 * single-thread executor, off the main thread. The executor is shut down right after the task is
 * queued, so the task still runs and the thread ends when it finishes.
 */
package app.pool.ui;

import androidx.lifecycle.Observer;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.FifaClub;
import app.pool.ui2.LeagueLoadTask;
import app.pool.ui2.TeamSelectViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TeamObserver implements Observer {
    public final TeamActivity.RatingEditor dialog;

    public TeamObserver(TeamActivity.RatingEditor dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        FifaClub item = (FifaClub) o;
        TeamSelectViewModel viewModel = dialog.activity.viewModel;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new LeagueLoadTask(viewModel, item));
        executor.shutdown();
    }
}
