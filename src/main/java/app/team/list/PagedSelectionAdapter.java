/*
 * Paged RecyclerView adapter that also tracks a multi-item selection and drives a contextual
 * action mode on a toolbar. Holders come from TeamListAdapter.createViewHolder, with this adapter
 * passed as source, selection controller, delete listener and merge listener. Selection changes
 * update selectedItems and then start, refresh or finish the action mode. The
 * SelectionActionCallback built by the toolbar constructor calls back into setSelectionMode,
 * startActionMode and setSelectedItems as the mode opens and closes. Deletes and merges go to
 * DeleteTask and SaveTask, each on a fresh single-thread executor.
 */
package app.team.list;

import android.content.Context;
import android.view.ActionMode;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.team.list.TeamListAdapter.DeleteTask;
import app.team.list.TeamListAdapter.SaveTask;
import app.team.list.TeamListAdapter.ViewType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagedSelectionAdapter<T> extends PagedListAdapter<T, SelectableViewHolder> implements ItemSource<T>, SelectionController<T>, ItemDeleteListener<T>, MergeListener<T> {

    public final Context context;
    /**
     * The open contextual mode, or null when none is open; updateActionMode starts one on demand.
     */
    public ActionMode actionMode;
    /**
     * Set true by the callback when the mode is created and false when it is destroyed; holders
     * read it through isSelectionMode to choose what a tap does.
     */
    public boolean selectionEnabled;
    /**
     * Can be replaced wholesale through setSelectedItems, which is why the methods that add to it
     * recreate it when it is null.
     */
    public List<T> selectedItems = new ArrayList<>();
    /**
     * Staging list for deletions, not the displayed data; it is swapped for a new list after each
     * DeleteTask is queued.
     */
    public List<T> items = new ArrayList<>();

    public Toolbar toolbar;
    public ActionMode.Callback actionCallback;
    public ViewType type;

    @Override
    public List<T> getItems() {
        // Returns the paged list currently shown, which PagedListAdapter reports as null until a
        // list has been submitted.
        return getCurrentList();
    }

    @Override
    public void deleteItem(T item) {
        if(this.items == null)
            items = new ArrayList<>();

        // The queued items go to the delete task and the field starts a new list, so each delete
        // task receives only what was queued since the last one.
        items.add(item);
        // Each call gets its own executor, shut down right after queuing so its thread ends once
        // the task is done; tasks from separate calls may run at the same time.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DeleteTask<>(context, items, type));
        executor.shutdown();
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same holder kind, chosen by type, is built for every row; viewType is ignored.
        return TeamListAdapter.createViewHolder(parent, context, type, this, this, this, this, null);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position) {
        holder.bind(position, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, the super overload falls through to the two-argument onBindViewHolder,
        // so a full bind happens.
        if (!payloads.isEmpty())
            holder.bindWithPayloads(position, getItem(position), payloads);
        else
            super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void deleteItems(@NonNull List<T> items) {
        if(this.items == null)
            this.items = new ArrayList<>();

        // The caller's items are copied into the staging list, which is why this.items is used:
        // the parameter shares its name. Later changes to the caller's list do not reach the task.
        this.items.addAll(items);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DeleteTask<>(context, this.items, type));
        executor.shutdown();
        this.items = new ArrayList<>();
    }

    public PagedSelectionAdapter(Context context, ViewType type, Toolbar toolbar, @NonNull DiffUtil.ItemCallback<T> diffCallback, AddListener handler){
        this(context, type, diffCallback);
        this.toolbar = toolbar;

        // This adapter fills the callback's source, selection, delete handler, RecyclerView
        // adapter and merge listener roles, and handler becomes its add listener.
        this.actionCallback = new SelectionActionCallback<>(this.context, this, this,
                this, this, type, this, handler);
    }

    /**
     * With this constructor alone, toolbar and actionCallback stay null, so updateActionMode never
     * starts a mode.
     */
    public PagedSelectionAdapter(Context context, ViewType type, @NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.context = context;
        this.type = type;
    }

    @Override
    public void setSelectionMode(boolean mode) {
        selectionEnabled = mode;
    }

    @Override
    public void deselectItem(int pos, T item) {
        if(selectedItems == null)
            selectedItems = new ArrayList<>();

        // The item leaves the selection. When the last item is removed, the
        // action mode is closed instead of just being refreshed.
        selectedItems.remove(item);
        if (actionMode != null && selectedItems.size() == 0) {
            actionMode.finish();
        }else updateActionMode();
    }

    @Override
    public void addItem(int pos, T item) {
        if(selectedItems == null)
            selectedItems = new ArrayList<>();

        selectedItems.add(item);
        // The first selected item starts the action mode; later ones only refresh its title and
        // icon.
        updateActionMode();
    }

    @Override
    public void setSelectedItems(List<T> items) {
        // The list is stored as given, and every row is rebound so holders redraw their selected
        // state.
        selectedItems = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectionMode() {
        return selectionEnabled;
    }

    @Override
    public List<T> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void setMultiSelect(boolean check) {
        if(selectedItems == null)
            selectedItems = new ArrayList<>();

        if(check){
            for(T t: getItems()) {
                // The contains check keeps rows that are already selected from being added twice.
                if (!selectedItems.contains(t))
                    selectedItems.add(t);
            }
            notifyDataSetChanged();
            updateActionMode();
        }else {
            // Unchecking discards the selection and ends the mode, whose destroy callback also
            // turns selection mode off.
            selectedItems = new ArrayList<>();
            actionMode.finish();
            notifyDataSetChanged();
        }
    }

    @Override
    public void startActionMode(ActionMode mode) {
        // The given mode is kept. The action mode callback calls this with null on destroy, so
        // the next selection starts a new mode.
        this.actionMode = mode;
    }

    public void finishActionMode() {
        // With no open mode, this does nothing; otherwise finishing runs the callback's cleanup.
        if(actionMode != null)
            actionMode.finish();
    }

    public final void updateActionMode() {
        // With no toolbar, no mode can start and actionMode stays null. Once a mode exists,
        // invalidate reruns onPrepareActionMode to refresh the count and the check-all icon.
        if(actionMode == null) {
            if(toolbar != null)
                actionMode = toolbar.startActionMode(actionCallback);
        }else actionMode.invalidate();
    }

    @Override
    public void onMerge(List<T> items) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The list goes to SaveTask as given. Finishing the mode afterwards replaces the selection
        // rather than clearing it, so the task's list keeps its items.
        executor.execute(new SaveTask<>(context, items, type));
        executor.shutdown();
    }

}
