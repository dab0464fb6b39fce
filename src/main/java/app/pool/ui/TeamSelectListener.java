/*
 * Starts loading leagues for the edition picked in the rating editor's edition spinner. On each
 * selection within range, it reads the FifaClub from the selected adapter map under "fifa". It
 * then runs a LeagueLoadTask with the view model on a new single-thread executor.
 */
package app.pool.ui;

import android.view.View;
import android.widget.AdapterView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import app.data.model.FifaClub;
import app.pool.ui2.LeagueLoadTask;
import app.pool.ui2.TeamSelectViewModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TeamSelectListener implements AdapterView.OnItemSelectedListener {

    public final TeamActivity.RatingEditor dialog;

    public TeamSelectListener(TeamActivity.RatingEditor dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        List<FifaClub> items = dialog.activity.viewModel.fifaItems.getValue();
        // Guards against out-of-range positions. Each selection starts a new single-thread
        // executor, which is shut down once its task is queued.
        if (items != null && position < items.size() && position >= 0) {
            TeamSelectViewModel viewModel = dialog.activity.viewModel;
            // The club comes from the spinner's own adapter entry rather than from fifaItems, so
            // the position refers to the entries the spinner shows.
            FifaClub item = (FifaClub) ((Map<String, Object>) adapterView.getItemAtPosition(position)).get("fifa");
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new LeagueLoadTask(viewModel, item));
            executor.shutdown();
        }
    }

    /**
     * When the selection is cleared, no load starts.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
