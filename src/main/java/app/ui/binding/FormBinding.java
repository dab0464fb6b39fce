package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.appodeal.ads.BannerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of a form screen with two input fields, a list, a banner and two view switchers;
 * every field is final and set once in the constructor.
 */
public final class FormBinding {
    public final ConstraintLayout rootView;
    public final BannerView bannerView;
    public final Button button;
    public final RecyclerView recyclerView;
    public final TextInputEditText firstEditText;
    public final TextInputEditText secondEditText;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final ViewSwitcher firstSwitcher;
    public final ViewSwitcher secondSwitcher;

    /**
     * Arguments are stored exactly as given, in the same order as the fields, so swapping two
     * same-typed arguments silently swaps the views.
     */
    public FormBinding(ConstraintLayout rootView, BannerView bannerView, Button button, RecyclerView recyclerView, TextInputEditText firstEditText, TextInputEditText secondEditText, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, ViewSwitcher firstSwitcher, ViewSwitcher secondSwitcher) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstSwitcher = firstSwitcher;
        this.secondSwitcher = secondSwitcher;
    }

    /**
     * Looks up each view by id in order; the first one missing is named in the exception.
     */
    public static FormBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.bannerView_pool;
            BannerView bannerView = view.findViewById(id);
            if (bannerView == null) break missingId;
            id = R.id.button_pool_addTeams;
            Button button = view.findViewById(id);
            if (button == null) break missingId;
            id = R.id.recyclerView_pool_teams;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) break missingId;
            id = R.id.textInputEditText_pool_name;
            TextInputEditText firstEditText = view.findViewById(id);
            if (firstEditText == null) break missingId;
            id = R.id.textInputEditText_pool_description;
            TextInputEditText secondEditText = view.findViewById(id);
            if (secondEditText == null) break missingId;
            id = R.id.textInputLayout_pool_name;
            TextInputLayout firstInputLayout = view.findViewById(id);
            if (firstInputLayout == null) break missingId;
            id = R.id.textInputLayout_pool_description;
            TextInputLayout secondInputLayout = view.findViewById(id);
            if (secondInputLayout == null) break missingId;
            id = R.id.textView_pool_name;
            TextView firstTextView = view.findViewById(id);
            if (firstTextView == null) break missingId;
            id = R.id.textView_pool_description;
            TextView secondTextView = view.findViewById(id);
            if (secondTextView == null) break missingId;
            id = R.id.textView_pool_empty;
            TextView thirdTextView = view.findViewById(id);
            if (thirdTextView == null) break missingId;
            id = R.id.viewSwitcher_pool_name;
            ViewSwitcher firstSwitcher = view.findViewById(id);
            if (firstSwitcher == null) break missingId;
            id = R.id.viewSwitcher_pool_description;
            ViewSwitcher secondSwitcher = view.findViewById(id);
            if (secondSwitcher == null) break missingId;
            return new FormBinding((ConstraintLayout) view, bannerView, button, recyclerView, firstEditText, secondEditText, firstInputLayout, secondInputLayout, firstTextView, secondTextView, thirdTextView, firstSwitcher, secondSwitcher);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
