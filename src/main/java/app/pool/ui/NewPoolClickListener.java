/*
 * Reads the pool name field on click: a name equal to the current pool's name keeps the dialog
 * open with a long hint. Any other name queues createPool on a single-thread executor, dismisses
 * the dialog and shows the short confirmation toast at once, before the save has run. createPool
 * saves a new Pool with the old description and, only when the returned id is positive, links to
 * it the team of every item in the activity's pool adapter.
 */
package app.pool.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.PoolActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.model.item.PoolItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;
import java.util.Objects;

public class NewPoolClickListener implements View.OnClickListener {

    public final PoolActivity activity;
    public final AutoCompleteTextView poolNameField;
    public final Pool pool;
    public final AlertDialog dialog;

    public NewPoolClickListener(PoolActivity activity, AutoCompleteTextView poolNameField, Pool pool,
                         AlertDialog dialog) {
        this.activity = activity;
        this.poolNameField = poolNameField;
        this.pool = pool;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = Utils.textOf(poolNameField);
        int message = R.string.new_pool_created;
        int duration = Toast.LENGTH_SHORT;
        // When the entered name equals the current pool's name, the dialog stays open and a
        // longer hint is shown instead.
        if(Objects.equals(name, pool.name)) {
            duration = Toast.LENGTH_LONG;
            message = R.string.enter_different_name;
        } else {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> createPool(name, pool));
            // shutdown still lets the queued createPool run and then ends the thread; each click
            // makes its own executor.
            executor.shutdown();
            dialog.dismiss();
        }
        Toast.makeText(activity, message, duration).show();

    }

    // Copies the teams of the current pool into a new pool with the given name
    public void createPool(String name, Pool pool) {
        // The parameter is reassigned, so the pool object held by this listener is left unchanged;
        // the new pool keeps the old description.
        pool = new Pool(name, pool.description);
        long poolId = activity.viewModel.repository.savePool(pool);
        // A non-positive id counts as a failed save, and no team links are written.
        if(poolId > 0) {
            // The teams are read from the adapter's current list on the worker thread; an empty
            // list leads to saving an empty link array.
            List<PoolItem> teams = activity.poolItemAdapter.getCurrentList();
            List<PoolTeam> poolTeams = new ArrayList<>();
            for(PoolItem poolItem : teams) {
                poolTeams.add(new PoolTeam(poolId, poolItem.poolTeam.teamId));
            }
            activity.viewModel.repository.saveTeamLinks(poolTeams.toArray(new PoolTeam[0]));
        }
    }
}
