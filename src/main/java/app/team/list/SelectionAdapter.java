package app.team.list;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import app.model.item.SquadItem;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectionAdapter<T> extends TeamListAdapter<T> {
    public final ItemConsumer<T> removeListener;
    public final ItemMarker<T> clickHandler;

    /**
     * Assumes the marker is a TeamActivity.SquadItemClickListener and that T is SquadItem; anything else
     * throws ClassCastException.
     */
    @Override
    public void onItemClick(T item) {
        ((TeamActivity.SquadItemClickListener) clickHandler).onSquadItemClick((SquadItem) item);
    }

    public SelectionAdapter(Context context, ViewType type, DiffUtil.ItemCallback<T> diffCallback, ItemConsumer<T> removeListener, ItemMarker<T> clickHandler) {
        super(context, type, diffCallback);
        this.removeListener = removeListener;
        this.clickHandler = clickHandler;
    }

    /**
     * Runs the base delete first, then passes the item to the remove listener.
     */
    @Override
    public void deleteItem(T item) {
        super.deleteItem(item);
        removeListener.accept(item);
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
