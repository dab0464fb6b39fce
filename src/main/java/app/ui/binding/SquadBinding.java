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

/**
 * Holds the views of a squad screen with one input field, two lists, two buttons, an image and a
 * banner; fields are final and never reassigned.
 */
public final class SquadBinding {
    public final LinearLayout rootView;
    public final BannerView bannerView;
    public final LinearLayout innerLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView imageView;
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;
    public final MaterialAutoCompleteTextView editText;
    public final TextInputLayout inputLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final ViewSwitcher viewSwitcher;

    /**
     * Several parameters share a type (two Buttons, two RecyclerViews, three TextViews), so
     * argument order alone decides which view lands in which field.
     */
    public SquadBinding(LinearLayout rootView, BannerView bannerView, LinearLayout innerLayout, Button firstButton, Button secondButton, ImageView imageView, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, MaterialAutoCompleteTextView editText, TextInputLayout inputLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.innerLayout = innerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.viewSwitcher = viewSwitcher;
    }

    /**
     * Looks up each view by id in order; the first one missing is named in the exception.
     */
    public static SquadBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.bannerView_team;
            BannerView bannerView = view.findViewById(id);
            if (bannerView == null) break missingId;
            id = R.id.linearLayout_team_content;
            LinearLayout innerLayout = view.findViewById(id);
            if (innerLayout == null) break missingId;
            id = R.id.button_team_addFifaTeam;
            Button firstButton = view.findViewById(id);
            if (firstButton == null) break missingId;
            id = R.id.button_team_addPool;
            Button secondButton = view.findViewById(id);
            if (secondButton == null) break missingId;
            id = R.id.imageView_team_logo;
            ImageView imageView = view.findViewById(id);
            if (imageView == null) break missingId;
            id = R.id.recyclerView_team_fifaTeams;
            RecyclerView firstRecyclerView = view.findViewById(id);
            if (firstRecyclerView == null) break missingId;
            id = R.id.recyclerView_team_pools;
            RecyclerView secondRecyclerView = view.findViewById(id);
            if (secondRecyclerView == null) break missingId;
            id = R.id.autoComplete_team_name;
            MaterialAutoCompleteTextView editText = view.findViewById(id);
            if (editText == null) break missingId;
            id = R.id.textInputLayout_team_name;
            TextInputLayout inputLayout = view.findViewById(id);
            if (inputLayout == null) break missingId;
            id = R.id.textView_team_name;
            TextView firstTextView = view.findViewById(id);
            if (firstTextView == null) break missingId;
            id = R.id.textView_team_fifaTeams;
            TextView secondTextView = view.findViewById(id);
            if (secondTextView == null) break missingId;
            id = R.id.textView_team_pools;
            TextView thirdTextView = view.findViewById(id);
            if (thirdTextView == null) break missingId;
            id = R.id.viewSwitcher_team_name;
            ViewSwitcher viewSwitcher = view.findViewById(id);
            if (viewSwitcher == null) break missingId;
            return new SquadBinding((LinearLayout) view, bannerView, innerLayout, firstButton, secondButton, imageView, firstRecyclerView, secondRecyclerView, editText, inputLayout, firstTextView, secondTextView, thirdTextView, viewSwitcher);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
