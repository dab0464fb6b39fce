/*
 * Holds the views of a team screen: a banner ad, an inner LinearLayout, and a logo ImageView. The
 * team name has an autocomplete edit box, its input layout, a text view and a ViewSwitcher. There
 * are two lists, FIFA teams and pools, and each has a RecyclerView, an add button and a text view.
 * bind fills all fourteen fields from a LinearLayout root, and the constructor stores them in the
 * same order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.appodeal.ads.BannerView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class SquadBinding {
    public final LinearLayout rootView;
    public final BannerView bannerView;
    public final LinearLayout innerLayout;
    public final Button addFifaTeamButton;
    public final Button addPoolButton;
    public final ImageView imageView;
    public final RecyclerView fifaTeamsRecyclerView;
    public final RecyclerView poolsRecyclerView;
    public final MaterialAutoCompleteTextView editText;
    public final TextInputLayout inputLayout;
    public final TextView nameTextView;
    public final TextView fifaTeamsTextView;
    public final TextView poolsTextView;
    public final ViewSwitcher viewSwitcher;

    /**
     * The root and innerLayout are both LinearLayouts, and the two Buttons, two RecyclerViews and
     * three TextViews share types, so swapped arguments still compile; bind pairs each id with its
     * parameter in this order.
     */
    public SquadBinding(LinearLayout rootView, BannerView bannerView, LinearLayout innerLayout, Button addFifaTeamButton, Button addPoolButton, ImageView imageView, RecyclerView fifaTeamsRecyclerView, RecyclerView poolsRecyclerView, MaterialAutoCompleteTextView editText, TextInputLayout inputLayout, TextView nameTextView, TextView fifaTeamsTextView, TextView poolsTextView, ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.innerLayout = innerLayout;
        this.addFifaTeamButton = addFifaTeamButton;
        this.addPoolButton = addPoolButton;
        this.imageView = imageView;
        this.fifaTeamsRecyclerView = fifaTeamsRecyclerView;
        this.poolsRecyclerView = poolsRecyclerView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.nameTextView = nameTextView;
        this.fifaTeamsTextView = fifaTeamsTextView;
        this.poolsTextView = poolsTextView;
        this.viewSwitcher = viewSwitcher;
    }

    /**
     * Looks up each view by id in order; the first one missing is named in the exception.
     */
    public static SquadBinding bind(View view) {
        // Left unassigned here; the labeled block sets it before every lookup, so the throw after
        // the block can read it.
        int id;
        // Any null lookup breaks out of this block to the throw below, and the return at its end
        // is the only other exit.
        missingId: {
            // Example: if the layout has every view except the pools text view, eleven lookups
            // pass and the break after textView_team_pools leaves id naming that view in the
            // message.
            id = R.id.bannerView_team;
            BannerView bannerView = view.findViewById(id);
            if (bannerView == null) break missingId;
            // The inner LinearLayout is found by id under the root, so it is a different view from
            // rootView unless the root itself carries linearLayout_team_content.
            id = R.id.linearLayout_team_content;
            LinearLayout innerLayout = view.findViewById(id);
            if (innerLayout == null) break missingId;
            id = R.id.button_team_addFifaTeam;
            Button addFifaTeamButton = view.findViewById(id);
            if (addFifaTeamButton == null) break missingId;
            id = R.id.button_team_addPool;
            Button addPoolButton = view.findViewById(id);
            if (addPoolButton == null) break missingId;
            id = R.id.imageView_team_logo;
            ImageView imageView = view.findViewById(id);
            if (imageView == null) break missingId;
            id = R.id.recyclerView_team_fifaTeams;
            RecyclerView fifaTeamsRecyclerView = view.findViewById(id);
            if (fifaTeamsRecyclerView == null) break missingId;
            id = R.id.recyclerView_team_pools;
            RecyclerView poolsRecyclerView = view.findViewById(id);
            if (poolsRecyclerView == null) break missingId;
            id = R.id.autoComplete_team_name;
            MaterialAutoCompleteTextView editText = view.findViewById(id);
            if (editText == null) break missingId;
            id = R.id.textInputLayout_team_name;
            TextInputLayout inputLayout = view.findViewById(id);
            if (inputLayout == null) break missingId;
            id = R.id.textView_team_name;
            TextView nameTextView = view.findViewById(id);
            if (nameTextView == null) break missingId;
            id = R.id.textView_team_fifaTeams;
            TextView fifaTeamsTextView = view.findViewById(id);
            if (fifaTeamsTextView == null) break missingId;
            id = R.id.textView_team_pools;
            TextView poolsTextView = view.findViewById(id);
            if (poolsTextView == null) break missingId;
            id = R.id.viewSwitcher_team_name;
            ViewSwitcher viewSwitcher = view.findViewById(id);
            if (viewSwitcher == null) break missingId;
            // The root is cast to LinearLayout without a check, so a root of another type raises
            // ClassCastException even after all thirteen lookups pass.
            return new SquadBinding((LinearLayout) view, bannerView, innerLayout, addFifaTeamButton, addPoolButton, imageView, fifaTeamsRecyclerView, poolsRecyclerView, editText, inputLayout, nameTextView, fifaTeamsTextView, poolsTextView, viewSwitcher);
        }
        // The message carries the resource name that getResourceName resolves for the id of the
        // view that was null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
