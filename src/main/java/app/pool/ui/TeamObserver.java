package app.pool.ui;

import c.q.t;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.FifaClub;
import app.pool.ui2.LeagueLoadTask;
import app.pool.ui2.TeamSelectViewModel;

import java.util.concurrent.Executors;

public class TeamObserver implements t {
    public final TeamActivity.TeamDialog dialog;

    public TeamObserver(TeamActivity.TeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Object o) {
        FifaClub item = (FifaClub) o;
        TeamSelectViewModel viewModel = dialog.activity.viewModel;
        // Each club change loads its leagues on a newly created background executor.
        Executors.newSingleThreadExecutor().execute(new LeagueLoadTask(viewModel, item));
    }
}
