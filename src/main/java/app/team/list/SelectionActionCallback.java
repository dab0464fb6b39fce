/*
 * Contextual action-mode callback for a selectable list. It turns selection mode on when the mode
 * is created, shows the selected count with a check-all toggle, and runs check-all, delete, merge
 * and add actions on the current selection. All selection state lives in the SelectionController.
 * This class compares its selected count with source.getItems. On destroy it clears the
 * controller's mode flag, selection and stored mode, then rebinds the adapter. Delete and merge
 * first ask for confirmation in an AlertDialog; only the positive button calls the handler and
 * finishes the mode.
 */
package app.team.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.pool.ui.PoolAddListener;
import app.team.list.TeamListAdapter.ViewType;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import java.util.ArrayList;

public class SelectionActionCallback<T> implements ActionMode.Callback {

    public Context context;
    public ItemSource<T> source;
    /**
     * Holds the selection state that every menu action reads or changes.
     */
    public final SelectionController<T> selection;
    public ItemDeleteListener<T> deleteHandler;
    public MergeListener<T> mergeListener;
    /**
     * Null unless the constructor that takes it is used, in which case the add action does
     * nothing.
     */
    public AddListener addListener;
    public final RecyclerView.Adapter adapter;
    public ViewType type;

    public SelectionActionCallback(Context context, ItemSource<T> source,
                                   SelectionController<T> selection,
                                   ItemDeleteListener<T> deleteHandler,
                                   RecyclerView.Adapter adapter,
                                   ViewType type,
                                   MergeListener<T> mergeListener){
        this.context = context;
        this.source = source;
        this.selection = selection;
        this.deleteHandler = deleteHandler;
        this.adapter = adapter;
        this.type = type;
        this.mergeListener = mergeListener;
    }

    /**
     * Same as above plus the add listener, which the add action casts to PoolAddListener.
     */
    public SelectionActionCallback(Context context, ItemSource<T> source,
                                   SelectionController<T> selection,
                                   ItemDeleteListener<T> deleteHandler,
                                   RecyclerView.Adapter adapter,
                                   ViewType type,
                                   MergeListener<T> mergeListener,
                                   AddListener addListener){
 this(context, source, selection, deleteHandler, adapter, type, mergeListener);
        this.addListener = addListener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Once selection mode is on, holder taps toggle selection instead of doing their normal
        // action.
        selection.setSelectionMode(true);
        MenuInflater inflater = new MenuInflater(context);
        inflater.inflate(R.menu.main_longclick, menu);

        // Add is kept only for the team view types, merge only for ITEM_TEAM; delete is always
        // kept.
        if(type != ViewType.ITEM_TEAM && type != ViewType.ITEM_FIFA_TEAM)
            menu.removeItem(R.id.action_main_longclick_add);
        if(type != ViewType.ITEM_TEAM)
            menu.removeItem(R.id.action_main_longclick_merge);

        // Returning true lets the mode start; returning false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The title is the selected count, for example "3" for three items.
        mode.setTitle(selection.getSelectedItems() != null ? selection.getSelectedItems().size() + "" : "0");
        MenuItem item = menu.findItem(R.id.action_main_longclick_checkall);
        // Only the counts are compared: 5 selected of 5 shown gives the checked icon, and 4 of 5
        // gives the unchecked one.
        item.setIcon(selection.getSelectedItems().size() == source.getItems().size() ? android.R.drawable.checkbox_on_background: android.R.drawable.checkbox_off_background);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mode.finish();
        selection.startActionMode(null);
        // With selection mode off, row taps go back to their normal action.
        selection.setSelectionMode(false);
        // A new empty list replaces the selection, so lists already handed to delete or save tasks
        // are not emptied.
        selection.setSelectedItems(new ArrayList<T>());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        AlertDialog.Builder builder;
        switch (item.getItemId()) {
            case R.id.action_main_longclick_checkall:
                // With fewer selected than shown, everything gets selected; when all are selected,
                // the selection is cleared and the mode finishes.
                if(selection.getSelectedItems().size() != source.getItems().size()) {
                    item.setIcon(android.R.drawable.checkbox_on_background);
                    selection.setMultiSelect(true);
                } else{
                    item.setIcon(android.R.drawable.checkbox_off_background);
                    selection.setMultiSelect(false);
                }
                // Reruns onPrepareActionMode so the title and icon match the new count.
                mode.invalidate();
                break;

            case R.id.action_main_longclick_delete:

                // Nothing is deleted until the positive button is pressed; cancel only closes the
                // dialog.
                builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.delete);
                builder.setMessage(R.string.sure_delete);
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // The selection is read before finishing, because finishing runs
                        // onDestroyActionMode, which replaces it with an empty list.
                        deleteHandler.deleteItems(selection.getSelectedItems());
                        mode.finish();
                        dialog.dismiss();
                    }

                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog deleteDialog = builder.create();
                deleteDialog.show();

                break;
            case R.id.action_main_longclick_merge:

                builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.merge);
                builder.setMessage(R.string.sure_merge);

                builder.setPositiveButton(R.string.merge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // Same order as delete: the selection is merged first, then the mode
                        // finishes.
                        mergeListener.onMerge(selection.getSelectedItems());
                        mode.finish();
                        dialog.dismiss();
                    }

                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog mergeDialog = builder.create();
                mergeDialog.show();

                break;
            case R.id.action_main_longclick_add:
                // Without an add listener the action is ignored; with one, it must be a
                // PoolAddListener or the cast throws.
                if(addListener != null)
                    ((PoolAddListener)addListener).addItemsToPool();
                break;
        }

        // Returns true for every item id, including unmatched ones, so each click counts as
        // handled.
        return true;
    }
}
