/*
 * Binds a pool card: a two-by-two grid of up to four randomly picked team logos with coloured
 * blanks, plus the pool name and team count, with the card coloured by selection state. Card taps
 * and long presses look up the item at the adapter position in itemSource and pass it to the
 * listeners, which consult selectionController. A String payload only recolours the card; other
 * binds rebuild the grid.
 */
package app.team.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.data.model.Pool;
import app.data.model.Team;
import app.model.item.TeamListItem;
import app.ui.binding.GridCardBinding;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.PoolActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

/**
 * Grid card for one pool; a tap either toggles selection or opens the pool, depending on the
 * shared selection mode; a long press starts the selection while selection mode is off.
 */
public class PoolViewHolder extends SelectableViewHolder {

    public final Context context;
    public final SelectionController<TeamListItem> selectionController;

    public GridCardBinding binding;


    public ItemLongClickListener<TeamListItem> poolLongClickListener = new ItemLongClickListener<TeamListItem>() {
        @Override
        public void onItemLongClick(int position, TeamListItem item) {
            // While selection mode is already on, long press does nothing; taps toggle then.
            if (!selectionController.isSelectionMode()) {
                toggleSelection(selectionController, position, item);
            }
        }
    };

    /**
     * Outside selection mode, a tap opens the pool screen instead of selecting.
     */
    public ItemPositionClickListener<TeamListItem> poolClickListener = new ItemPositionClickListener<TeamListItem>() {
        @Override
        public void onItemClick(int position, TeamListItem item) {
            if (selectionController.isSelectionMode()) {
                toggleSelection(selectionController, position, item);
            } else {
                openPool(item);
            }
        }
    };


    public PoolViewHolder(GridCardBinding binding,
                          Context context,
                          ItemSource<TeamListItem> itemSource,
                          SelectionController<TeamListItem> selectionController,
                          RecyclerView.Adapter adapter) {

        super(binding.card, itemSource, adapter);
        this.context = context;
        this.selectionController = selectionController;
        this.binding = binding;


        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // NO_POSITION arises while the holder is being removed or its layout is pending,
                // and the tap is then dropped.
                if (position == RecyclerView.NO_POSITION) return;
                TeamListItem item = (TeamListItem) itemSource.getItems().get(position);
                poolClickListener.onItemClick(position, item);
            }
        });

        binding.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = getAdapterPosition();
                // Returning false leaves an unresolved long press unconsumed.
                if (position == RecyclerView.NO_POSITION) return false;
                TeamListItem item = (TeamListItem) itemSource.getItems().get(position);
                poolLongClickListener.onItemLongClick(position, item);
                // Consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

    }


    @Override
    public void bindWithPayloads(int position, Object item, List payloads) {

        TeamListItem listItem = (TeamListItem) item;
        // Only the first payload is checked. A String, as PickerSelectionAdapter sends, redraws
        // the selection colour alone; anything else rebuilds the card.
        if (payloads.get(0) instanceof String) {
            //selected / not selected
            updateCardColor(context, selectionController, listItem);
        } else {
            bindPool(listItem);
        }
    }

    public void bindPool(TeamListItem listItem) {

        updateCardColor(context, selectionController, listItem);

        Pool pool = listItem.pool;
        List<Team> teams = listItem.teams;
        List<String> teamLogos = new ArrayList<>();
        if (teams != null && teams.size() > 0) {

            // A shuffled copy is used so the item's own team list keeps its order; each full bind
            // may show different logos.
            List<Team> shuffledTeams = new ArrayList<>(teams);

            Collections.shuffle(shuffledTeams);

            // At most four logos are taken, one per grid cell.
            for (int i = 0; i < shuffledTeams.size() && i < 4; i++) {
                Team team = shuffledTeams.get(i);
                teamLogos.add(Utils.logoUrl(team.teamLogo));
            }
        }


        //fill teamLogos if they are less than 4 teams
        //avoid placing two teams on top and two stacked on bottom
        if (teamLogos.size() == 2) {
            // Worked cases: one logo gives [A, null, null, null]; two give [A, null, null, B],
            // placing them diagonally; three give [A, B, C, null]; no teams gives four nulls.
            teamLogos.add(1, null);
            teamLogos.add(2, null);
        } else {
            while (teamLogos.size() < 4) {
                teamLogos.add(null);
            }
        }


        // Clears the cells from an earlier bind of this recycled holder; without this, cells would
        // accumulate.
        binding.grid.removeAllViews();
        // Each cell is half the grid's layout width and height, which needs those params to hold
        // pixel sizes rather than MATCH_PARENT or WRAP_CONTENT.
        int width = binding.grid.getLayoutParams().width / 2;
        int height = binding.grid.getLayoutParams().height / 2;

        for (int i = 0; i < teamLogos.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the layout params set below decide the cell size.
            View view = inflater.inflate(R.layout.item_single_image_in_pool, null, false);
            ImageView imageView = view.findViewById(R.id.imageView_singleImageInPool);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            imageView.setLayoutParams(layoutParams);

            String logoUrl = teamLogos.get(i);


            RequestManager requestManager = Glide.with(context);
            RequestBuilder<Drawable> request;

            if (logoUrl != null) {

                request = requestManager.load(logoUrl)
                        .placeholder(R.drawable.ic_team_icon);

            } else {

                // Blank cells are coloured by index: 0 black, 1 red, 2 green, 3 white. With two
                // logos, the red and green cells sit between them.
                int placeholderColor = ContextCompat.getColor(context, R.color.white);
                if (i == 0) {
                    placeholderColor = ContextCompat.getColor(context, R.color.black);
                } else if (i == 1) {
                    placeholderColor = ContextCompat.getColor(context, R.color.red);
                } else if (i == 2) {
                    placeholderColor = ContextCompat.getColor(context, R.color.green);
                }

                ColorDrawable colorDrawable = new ColorDrawable(placeholderColor);


                // load the colour drawable as the request model, without disk caching
                // The colour drawable is used as the load model in place of a URL, so blank cells
                // go through the same placeholder and error handling.
                request = requestManager.load(colorDrawable);
                request = request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));

                request = request.placeholder(R.drawable.ic_team_icon);

            }

            // A failed load, whether of a logo or a colour, shows the error icon.
            request.error(R.drawable.ic_fifa_icon)
                    .into(imageView);

            binding.grid.addView(view);

        }

        binding.titleText.setText(pool.name);
        // The count is the full team list size, not the four or fewer logos shown.
        binding.valueText.setText(context.getString(R.string.num_teams, teams.size()));


    }


    /**
     * Opens PoolActivity with the pool's id under the poolId extra.
     */
    private void openPool(TeamListItem teamListItem) {

        Intent intent = new Intent(context, PoolActivity.class);
        long poolId = teamListItem.pool.id;
        intent.putExtra("poolId", poolId);
        context.startActivity(intent);
    }

    @Override
    public void bind(int position, Object item) {
        bindPool((TeamListItem) item);
    }
}
