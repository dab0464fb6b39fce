package app.team.list;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import app.model.item.SquadItem;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectionAdapter<T> extends TeamListAdapter<T> {
    public final ItemConsumer<T> detailListener;
    public final ItemMarker<T> selectionHandler;

    /**
     * Assumes the marker is a TeamActivity.SquadItemClickListener and that T is SquadItem; anything else
     * throws ClassCastException.
     */
    @Override
    public void onItemClick(T item) {
        ((TeamActivity.SquadItemClickListener) selectionHandler).onSquadItemClick((SquadItem) item);
    }

    public SelectionAdapter(Context context, ViewType type, DiffUtil.ItemCallback<T> diffCallback, ItemConsumer<T> detailListener, ItemMarker<T> selectionHandler) {
        super(context, type, diffCallback);
        this.detailListener = detailListener;
        this.selectionHandler = selectionHandler;
    }

    /**
     * Runs the base selection first, then passes the item to the detail listener.
     */
    @Override
    public void onItemSelected(T selectedItem) {
        super.onItemSelected(selectedItem);
        detailListener.accept(selectedItem);
    }

    /**
     * Hands over a fresh copy so that later changes to the caller's list cannot alter what the
     * differ holds; null passes through as null.
     */
    @Override
    public void submitList(List<T> list) {
        super.submitList(list == null ? null : new ArrayList<>(list));
    }
}
