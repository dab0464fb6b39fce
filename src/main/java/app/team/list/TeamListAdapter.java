/*
 * Shows one kind of row in a RecyclerView, picked by the ViewType given at construction, and keeps
 * the selection and delete state that those rows report back to. createViewHolder inflates the row
 * layout, collects its required views into a binding and wraps it in a holder that calls back into
 * this adapter as item source, selection controller and delete, click and merge listener.
 * Selection lives in selectedItems, and each change refreshes or finishes the ActionMode handed to
 * startActionMode. Merges and deletes run on a new single-thread executor per call as SaveTask and
 * DeleteTask, which write through SelectorRepository. Only ITEM_TEAM rows are actually merged or
 * deleted here.
 */
package app.team.list;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import app.data.json.SelectorRepository;
import app.data.model.Pool;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.SquadItem;
import app.model.item.TeamDetail;
import app.model.item.TeamListItem;
import app.ui.binding.FifaTeamInPlayBinding;
import app.ui.binding.FifaTeamInTeamBinding;
import app.ui.binding.GridCardBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.TeamCardBinding;
import app.ui.binding.PoolTeamCardBinding;
import app.ui.binding.TeamItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rows are all built from the single viewType given at construction. This adapter also serves as
 * item source, selection controller, delete listener, merge listener and click listener for its
 * own holders.
 */
public class TeamListAdapter<T> extends ListAdapter<T, SelectableViewHolder> implements ItemSource<T>, SelectionController<T>, ItemDeleteListener<T>, MergeListener<T>, ItemClickListener<T> {
    /**
     * selectedItems holds the rows chosen in selection mode. pendingItems gathers the rows for one
     * delete and is swapped for a new list after each delete is handed off.
     */
    public List<T> selectedItems = new ArrayList<>(), pendingItems = new ArrayList<>();
    public final Context context;
    public ActionMode actionMode;
    public boolean selectionMode, checkable;
    /**
     * Decides the layout and holder class for every row, and which branch SaveTask and DeleteTask
     * take.
     */
    public ViewType viewType;

    /**
     * The diff callback decides item identity and content when ListAdapter diffs a newly submitted
     * list in the background.
     */
    public TeamListAdapter(Context context, ViewType viewType, @NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.context = context;
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter passes itself for all five callback roles. The int viewType from
        // RecyclerView is not read, so every row gets the layout of the adapter's own viewType
        // field.
        return createViewHolder(parent, context, this.viewType, this, this, this, this, this);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position) {
        // getItem reads from the list ListAdapter currently shows, so the position and the item
        // handed to the holder always match.
        holder.bind(position, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads come from DiffUtil's change payloads or from notifyItemChanged with a payload,
        // and they let the holder update part of the row. With no payloads, super falls back to
        // the two-argument onBindViewHolder, which does a full bind.
        if (!payloads.isEmpty())
            holder.bindWithPayloads(position, getItem(position), payloads);
        else
            super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        if (getCurrentList() == null) return 0;
        return getCurrentList().size();
    }

    @Override
    public void onItemClick(T object) {

    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        // Only the flag is stored and no rows are rebound here, so rows show the new mode at their
        // next bind.
        this.selectionMode = selectionMode;
    }

    // Looks up a view the layout must contain, failing with the resource name of the missing view
    private static <V extends View> V requireView(View root, int id) {
        // findViewById searches the root and all its descendants. The generic return is an
        // unchecked cast, so a view of the wrong class fails in the caller with a
        // ClassCastException.
        V child = root.findViewById(id);
        if (child == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return child;
    }

    /**
     * Is static so a holder can be built for any adapter. Each case inflates with attachToRoot
     * false, since RecyclerView attaches the row itself. requireView makes a layout that lacks a
     * listed ID fail when the holder is created rather than when it is bound. The layout root is
     * cast to CardView. Cases that cast adapter to TeamListAdapter need that class.
     */
    public static SelectableViewHolder createViewHolder(@NonNull ViewGroup parent, Context context,
                                                        ViewType viewType,
                                                        ItemSource itemSource,
                                                        SelectionController selectionController,
                                                        RecyclerView.Adapter adapter,
                                                        ItemDeleteListener deleteListener,
                                                        ItemClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case ITEM_FIFA_TEAM_IN_PLAY: {
                View view = inflater.inflate(R.layout.item_fifa_team_in_play, parent, false);
                ConstraintLayout constraintLayout = requireView(view, R.id.constraintLayout_item_fifaTeam);
                ImageView leagueLogo = requireView(view, R.id.imageView_item_fifaTeamInPlay_leagueLogo);
                ImageView logo = requireView(view, R.id.imageView_item_fifaTeamInPlay_logo);
                LinearLayout attackLayout = requireView(view, R.id.linearLayout_item_fifaTeamInPlay_attack);
                LinearLayout defenceLayout = requireView(view, R.id.linearLayout_item_fifaTeamInPlay_defence);
                LinearLayout midfieldLayout = requireView(view, R.id.linearLayout_item_fifaTeamInPlay_midfield);
                LinearLayout overallLayout = requireView(view, R.id.linearLayout_item_fifaTeamInPlay_overall);
                LinearLayout ratingBarLayout = requireView(view, R.id.linearLayout_item_fifaTeamInPlay_ratingBar);
                LinearLayout leagueLayout = requireView(view, R.id.linearLayout_item_fifaTeam_league);
                RatingBar ratingBar = requireView(view, R.id.ratingBar_item_fifaTeamInPlay);
                TextView attack = requireView(view, R.id.textView_item_fifaTeamInPlay_attack);
                TextView country = requireView(view, R.id.textView_item_fifaTeamInPlay_country);
                TextView defence = requireView(view, R.id.textView_item_fifaTeamInPlay_defence);
                TextView leagueName = requireView(view, R.id.textView_item_fifaTeamInPlay_leagueName);
                TextView midfield = requireView(view, R.id.textView_item_fifaTeamInPlay_midfield);
                TextView overall = requireView(view, R.id.textView_item_fifaTeamInPlay_overall);
                TextView teamName = requireView(view, R.id.textView_item_fifaTeamInPlay_teamName);
                FifaTeamInPlayBinding binding = new FifaTeamInPlayBinding((CardView) view,
                        constraintLayout,
                        leagueLogo,
                        logo,
                        attackLayout,
                        defenceLayout,
                        midfieldLayout,
                        overallLayout,
                        ratingBarLayout,
                        leagueLayout,
                        ratingBar,
                        attack,
                        country,
                        defence,
                        leagueName,
                        midfield,
                        overall,
                        teamName);
                // The in-play row gets no selection controller or delete listener, only the item
                // source and the adapter.
                return new TeamViewHolder(binding, context, itemSource, (TeamListAdapter) adapter);
            }
            case ITEM_FIFA_TEAM_IN_TEAM: {
                View view = inflater.inflate(R.layout.item_fifa_team_in_team, parent, false);
                FrameLayout imagesLayout = requireView(view, R.id.frameLayout_item_fifaTeamInTeam_images);
                ImageView delete = requireView(view, R.id.imageView_item_fifaTeamInTeam_delete);
                ImageView leagueLogo = requireView(view, R.id.imageView_item_fifaTeamInTeam_leagueLogo);
                ImageView merge = requireView(view, R.id.imageView_item_fifaTeamInTeam_merge);
                LinearLayout linearLayout5 = requireView(view, R.id.linearLayout5);
                LinearLayout linearLayout7 = requireView(view, R.id.linearLayout7);
                LinearLayout linearLayout8 = requireView(view, R.id.linearLayout8);
                LinearLayout attackLayout = requireView(view, R.id.linearLayout_item_fifaTeamInTeam_attack);
                LinearLayout leagueLayout = requireView(view, R.id.linearLayout_item_fifaTeam_league);
                RatingBar ratingBar = requireView(view, R.id.ratingBar_item_fifaTeamInTeam);
                TextView overall = requireView(view, R.id.textVeiw_item_fifaTeamInTeam_overall);
                TextView attack = requireView(view, R.id.textView_item_fifaTeamInTeam_attack);
                TextView country = requireView(view, R.id.textView_item_fifaTeamInTeam_country);
                TextView defence = requireView(view, R.id.textView_item_fifaTeamInTeam_defence);
                TextView fifaName = requireView(view, R.id.textView_item_fifaTeamInTeam_fifaName);
                TextView fifaTeamName = requireView(view, R.id.textView_item_fifaTeamInTeam_fifaTeamName);
                TextView leagueName = requireView(view, R.id.textView_item_fifaTeamInTeam_leagueName);
                TextView midfield = requireView(view, R.id.textView_item_fifaTeamInTeam_midfield);
                FifaTeamInTeamBinding binding = new FifaTeamInTeamBinding((CardView) view,
                        imagesLayout,
                        delete,
                        leagueLogo,
                        merge,
                        linearLayout5,
                        linearLayout7,
                        linearLayout8,
                        attackLayout,
                        leagueLayout,
                        ratingBar,
                        overall,
                        attack,
                        country,
                        defence,
                        fifaName,
                        fifaTeamName,
                        leagueName,
                        midfield);
                // This row gets both the delete listener and the click listener, next to the
                // adapter used for merges.
                return new FifaTeamInTeamViewHolder(binding, context, itemSource, deleteListener, clickListener, (TeamListAdapter) adapter);
            }
            case ITEM_POOL: {
                View view = inflater.inflate(R.layout.item_pool, parent, false);
                GridLayout imagesLayout = requireView(view, R.id.gridLayout_item_pool_images);
                TextView poolName = requireView(view, R.id.textView_item_pool_poolName);
                TextView poolSize = requireView(view, R.id.textView_item_pool_poolSize);
                GridCardBinding gridCardBinding = new GridCardBinding((CardView) view,
                        imagesLayout,
                        poolName,
                        poolSize);
                // Pool and team rows take the selection controller and a plain
                // RecyclerView.Adapter, so they work with any adapter.
                return new PoolViewHolder(gridCardBinding, context, itemSource, selectionController, adapter);
            }
            case ITEM_POOL_IN_TEAM: {
                View view = inflater.inflate(R.layout.item_pool_in_team, parent, false);
                ImageView delete = requireView(view, R.id.imageView_item_poolInTeam_delete);
                TextView poolName = requireView(view, R.id.textView_item_poolInTeam_poolName);
                ImageCardBinding imageCardBinding = new ImageCardBinding((CardView) view,
                        delete,
                        poolName);
                return new SimpleItemHolder(imageCardBinding, context, itemSource, deleteListener, (TeamListAdapter) adapter, clickListener);
            }
            case ITEM_POOL_TEAM_IN_POOL: {
                View view = inflater.inflate(R.layout.item_pool_team_in_pool, parent, false);
                ImageView delete = requireView(view, R.id.imageView_item_poolTeam_delete);
                ImageView teamLogo = requireView(view, R.id.imageView_item_poolTeam_teamLogo);
                TextView fifas = requireView(view, R.id.textView_item_poolTeam_fifas);
                TextView teamName = requireView(view, R.id.textView_item_poolTeam_teamName);
                PoolTeamCardBinding poolTeamCardBinding = new PoolTeamCardBinding((CardView) view,
                        delete,
                        teamLogo,
                        fifas,
                        teamName);
                return new DetailHolder(poolTeamCardBinding, context, itemSource, deleteListener, (TeamListAdapter) adapter, clickListener);
            }
            case ITEM_TEAM: {
                View view = inflater.inflate(R.layout.item_team, parent, false);
                ImageView logo = requireView(view, R.id.imageView_item_team_logo);
                TextView teamName = requireView(view, R.id.textView_item_team_teamName);
                TeamCardBinding teamCardBinding = new TeamCardBinding((CardView) view,
                        logo,
                        teamName);
                return new TeamDetailHolder(teamCardBinding, context, itemSource, selectionController, adapter);
            }
            case ITEM_FIFA_TEAM: {
                View view = inflater.inflate(R.layout.item_fifa_team, parent, false);
                ConstraintLayout constraintLayout = requireView(view, R.id.constraintLayout_item_fifaTeam);
                ImageView leagueLogo = requireView(view, R.id.imageView_item_fifaTeam_leagueLogo);
                ImageView logo = requireView(view, R.id.imageView_item_fifaTeam_logo);
                LinearLayout attackLayout = requireView(view, R.id.linearLayout_item_fifaTeam_attack);
                LinearLayout defenceLayout = requireView(view, R.id.linearLayout_item_fifaTeam_defence);
                LinearLayout leagueLayout = requireView(view, R.id.linearLayout_item_fifaTeam_league);
                LinearLayout midfieldLayout = requireView(view, R.id.linearLayout_item_fifaTeam_midfield);
                LinearLayout overallLayout = requireView(view, R.id.linearLayout_item_fifaTeam_overall);
                RatingBar ratingBar = requireView(view, R.id.ratingBar_item_fifaTeam);
                TextView attack = requireView(view, R.id.textView_item_fifaTeam_attack);
                TextView country = requireView(view, R.id.textView_item_fifaTeam_country);
                TextView defence = requireView(view, R.id.textView_item_fifaTeam_defence);
                TextView league = requireView(view, R.id.textView_item_fifaTeam_league);
                TextView midfield = requireView(view, R.id.textView_item_fifaTeam_midfield);
                TextView overall = requireView(view, R.id.textView_item_fifaTeam_overall);
                TextView teamName = requireView(view, R.id.textView_item_fifaTeam_teamName);
                TeamItemBinding teamItemBinding = new TeamItemBinding((CardView) view,
                        constraintLayout,
                        leagueLogo,
                        logo,
                        attackLayout,
                        defenceLayout,
                        leagueLayout,
                        midfieldLayout,
                        overallLayout,
                        ratingBar,
                        attack,
                        country,
                        defence,
                        league,
                        midfield,
                        overall,
                        teamName);
                return new TeamHolder(teamItemBinding, context, itemSource, selectionController, adapter);
            }
            default:
                // Every ViewType constant has a case above, so null comes back only if a constant
                // is added without its own case.
                return null;
        }
    }

    @Override
    public void addItem(int position, T object) {
        if (selectedItems == null) selectedItems = new ArrayList<>();
        selectedItems.add(object);
        invalidateActionMode();
    }

    @Override
    public void setSelectedItems(List<T> selectedItems) {
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }

    @Override
    public List<T> getItems() {
        return getCurrentList();
    }

    @Override
    public void startActionMode(ActionMode actionMode) {
        // The given mode is kept for invalidateActionMode and deselectItem; null clears it, and
        // they then skip it.
        this.actionMode = actionMode;
    }

    @Override
    public void setMultiSelect(boolean multiSelect) {
        if (selectedItems == null) selectedItems = new ArrayList<>();
        if (multiSelect) {
            for (T item : getCurrentList()) {
                if (!selectedItems.contains(item))
                    selectedItems.add(item);
            }
            notifyDataSetChanged();
            invalidateActionMode();
        } else {
            selectedItems = new ArrayList<>();
            actionMode.finish();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMerge(List<T> items) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SaveTask<>(context, items, viewType));
        executor.shutdown();
    }

    @Override
    public void deleteItem(T item) {
        if (pendingItems == null)
            pendingItems = new ArrayList<>();
        pendingItems.add(item);
        deletePending();
        // DeleteTask keeps a reference to the list it was given and may read it later on its own
        // thread. Replacing the field, instead of clearing it, keeps later deletes from changing
        // what that task sees.
        pendingItems = new ArrayList<>();
    }

    @Override
    public void deselectItem(int position, T object) {
        if (selectedItems == null) selectedItems = new ArrayList<>();
        selectedItems.remove(object);
        if (actionMode != null && selectedItems.size() == 0)
            actionMode.finish();
        else
            invalidateActionMode();
    }

    @Override
    public void deleteItems(List<T> items) {
        if (pendingItems == null) pendingItems = new ArrayList<>();
        // The given items are copied into the pending list, so the caller may change its own list
        // afterwards without affecting the queued delete.
        pendingItems.addAll(items);
        deletePending();
        pendingItems = new ArrayList<>();
    }

    @Override
    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public List<T> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Carries everything a merge needs in final fields so it can run off the main thread without
     * touching the adapter.
     */
    public static class SaveTask<T> implements Runnable {
        public final Context context;
        public final List<T> items;
        public final ViewType viewType;

        @Override
        public void run() {
            // A null or empty list does nothing. This also guarantees the loop below sets teamId
            // at least once.
            if (items == null || items.size() <= 0) return;
            SelectorRepository repository = SelectorRepository.getInstance(context);
            switch (viewType) {
                case ITEM_TEAM: {
                    // The team with the longest name is kept; the squads of all merged teams move onto it
                    List<Team> teams = new ArrayList<>();
                    List<TeamRating> teamRatings = new ArrayList<>();
                    String longestName = null;
                    long teamId = 0;
                    // The items must be TeamDetail objects, or the unchecked cast fails here with
                    // a ClassCastException.
                    for (TeamDetail teamDetail : (List<TeamDetail>) items) {
                        Team team = teamDetail.team;
                        // The strict comparison keeps the first team on a tie. Example: teams
                        // "Abc" with id 2 and "Xyz" with id 5 keep id 2, while "A" with id 1 and
                        // "Abc" with id 2 keep id 2.
                        if (longestName == null || longestName.length() < team.teamName.length()) {
                            longestName = team.teamName;
                            teamId = team.teamId;
                        }
                        for (SquadItem squadItem : teamDetail.squad) {
                            teamRatings.add(squadItem.teamRating);
                        }
                    }
                    // A second pass is needed because the winning id is known only after every
                    // name has been compared. Every team except the winner is collected for
                    // deletion.
                    for (TeamDetail teamDetail : (List<TeamDetail>) items) {
                        Team team = teamDetail.team;
                        if (team.teamId != teamId)
                            teams.add(team);
                    }
                    // Changes the TeamRating objects in place. These are the same objects held by
                    // the items' squads, so the new team id is visible through those items as
                    // well.
                    for (TeamRating teamRating : teamRatings) {
                        teamRating.setTeamId(teamId);
                    }
                    // Both calls share one try. A constraint failure in updateTeamStats skips
                    // deleteTeams, and the exception is only logged.
                    try {
                        repository.updateTeamStats(teamRatings.toArray(new TeamRating[0]));
                        repository.deleteTeams(teams.toArray(new Team[0]));
                    } catch (SQLiteConstraintException error) {
                        error.printStackTrace();
                    }
                }
            }
        }

        public SaveTask(Context context, List<T> items, ViewType viewType) {
            this.context = context;
            this.items = items;
            this.viewType = viewType;
        }
    }

    /**
     * Holds one batch of rows to delete, copied into final fields for a background thread. The
     * element type must match viewType: SquadItem for ITEM_FIFA_TEAM, TeamListItem for ITEM_POOL
     * and TeamDetail for ITEM_TEAM.
     */
    public static class DeleteTask<T> implements Runnable {
        public final Context context;
        public final List<T> items;
        public final ViewType viewType;

        @Override
        public void run() {
            // Empty or null input skips opening the repository.
            if (items == null || items.size() <= 0) return;
            SelectorRepository selectorRepository = SelectorRepository.getInstance(context);
            switch (viewType) {
                // Only the TeamRating rows are deleted here, not the squad items that hold them.
                case ITEM_FIFA_TEAM: {
                    List<TeamRating> objects = new ArrayList<>();
                    for (SquadItem squadItem : (List<SquadItem>) items) {
                        objects.add(squadItem.teamRating);
                    }
                    selectorRepository.deleteTeamStats(objects.toArray(new TeamRating[0]));
                    break;
                }
                case ITEM_POOL: {
                    List<Pool> objects = new ArrayList<>();
                    for (TeamListItem listItem : (List<TeamListItem>) items) {
                        objects.add(listItem.pool);
                    }
                    selectorRepository.deletePools(objects.toArray(new Pool[0]));
                    break;
                }
                case ITEM_TEAM: {
                    List<Team> objects = new ArrayList<>();
                    for (TeamDetail team : (List<TeamDetail>) items) {
                        objects.add(team.team);
                    }
                    // Only the team delete catches SQLiteConstraintException; the fifa and pool
                    // deletes let it propagate.
                    try {
                        selectorRepository.deleteTeams(objects.toArray(new Team[0]));
                    } catch (SQLiteConstraintException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        public DeleteTask(Context context, List<T> items, ViewType viewType) {
            this.context = context;
            this.items = items;
            this.viewType = viewType;
        }
    }

    public final void deletePending() {
        // Only ITEM_TEAM adapters start a DeleteTask. For any other viewType the pending items are
        // not deleted, and the callers still swap in a new pending list afterwards. DeleteTask's
        // other branches run only when the task is built directly.
        if (viewType == ViewType.ITEM_TEAM) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DeleteTask<>(context, pendingItems, viewType));
            executor.shutdown();
        }
    }

    public final void invalidateActionMode() {
        if (actionMode != null) {
            // invalidate makes the ActionMode callback's onPrepareActionMode run again, so its
            // title and menu can follow the current selection.
            actionMode.invalidate();
        }
    }

    /**
     * Each constant picks the row layout and holder class that createViewHolder builds for this
     * adapter.
     */
    public enum ViewType {
        ITEM_FIFA_TEAM(R.layout.item_fifa_team),
        ITEM_FIFA_TEAM_IN_PLAY(R.layout.item_fifa_team_in_play),
        ITEM_FIFA_TEAM_IN_TEAM(R.layout.item_fifa_team_in_team),
        ITEM_POOL(R.layout.item_pool),
        ITEM_POOL_IN_TEAM(R.layout.item_pool_in_team),
        ITEM_POOL_TEAM_IN_POOL(R.layout.item_pool_team_in_pool),
        ITEM_TEAM(R.layout.item_team);

        ViewType(int layout) {
        }
    }

    /**
     * Formats the value through the number_value string resource and colors it by band. Each bound
     * is strict, so a value on a boundary falls into the lower band: 83 gets rate_83, 79 gets
     * rate_79, 78 gets rate_75, 60 gets rate_60 and 59 gets rate_0.
     */
    public static void bindRating(Context context, TextView textView, float number) {
        textView.setText(context.getString(R.string.number_value, number));
        int color;
        if (number > 82)
            color = R.color.rate_83;
        else if (number > 78)
            color = R.color.rate_79;
        else if (number > 74)
            color = R.color.rate_75;
        else if (number > 70)
            color = R.color.rate_71;
        else if (number > 68)
            color = R.color.rate_69;
        else if (number > 66)
            color = R.color.rate_67;
        else if (number > 64)
            color = R.color.rate_65;
        else if (number > 62)
            color = R.color.rate_63;
        else if (number > 59)
            color = R.color.rate_60;
        else color = R.color.rate_0;
        // setTextColor takes a color value, not a resource id, so the chosen id is first turned
        // into a color through Resources.
        textView.setTextColor(context.getResources().getColor(color));
    }
}
