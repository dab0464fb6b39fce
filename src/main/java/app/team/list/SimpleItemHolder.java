package app.team.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.item.ClubItem;
import app.ui.binding.ImageCardBinding;

import java.util.List;

/**
 * Card for a club in a pool. Tapping the image adds the club, but only while the adapter is
 * checkable and the club's pool team is unchanged.
 */
public class SimpleItemHolder extends SelectableViewHolder {

    public ImageCardBinding binding;
    public final ItemClickListener<ClubItem> selectionState;
    public final ItemSelectionListener<ClubItem> addHandler;

    public SimpleItemHolder(ImageCardBinding binding,
                            Context context,
                            ItemSource<ClubItem> source,
                            ItemSelectionListener<ClubItem> addHandler,
                            TeamListAdapter<ClubItem> adapter,
                            ItemClickListener<ClubItem> selectionState){
        super(binding.getRoot(), source, adapter);
        this.addHandler = addHandler;
        this.selectionState = selectionState;
        this.binding = binding;

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                ClubItem item = (ClubItem) SimpleItemHolder.this.itemSource.getItems().get(pos);
                clickListener4.onItemClick(pos, item);
            }
        });
    }

    public ItemPositionClickListener<ClubItem> clickListener4 = new ItemPositionClickListener<ClubItem>() {
        @Override
        public void onItemClick(int pos, ClubItem item) {
            // Matches the visibility rule in bind(), so a hidden image never triggers an add.
            if(!item.poolTeam.isChanged() && ((TeamListAdapter<ClubItem>)selectionState).checkable)
                addHandler.onItemSelected(item);
        }
    };

    @Override
    public void bind(int pos, Object data) {
        ClubItem item = (ClubItem) data;
        binding.text.setText(item.club.name);
        // The add button is shown only when adding is allowed: the adapter is checkable and the
        // pool team is unchanged.
        binding.image.setVisibility(((TeamListAdapter<ClubItem>)selectionState).checkable
                && !item.poolTeam.isChanged() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindWithPayloads(int pos, Object data, List payloads) {
        ClubItem item = (ClubItem) data;
    }
}
