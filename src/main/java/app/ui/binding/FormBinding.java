/*
 * Holds the pool form: a banner ad, an add-teams button, the teams RecyclerView with an
 * empty-state text, and name and description fields. Each of the two fields has an edit box, its
 * input layout, a text view and a ViewSwitcher. bind fills every field from a ConstraintLayout
 * root or throws NullPointerException, and the constructor takes the same thirteen views in field
 * order.
 */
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

public final class FormBinding {
    public final ConstraintLayout rootView;
    public final BannerView bannerView;
    public final Button button;
    public final RecyclerView recyclerView;
    public final TextInputEditText nameEditText;
    public final TextInputEditText descriptionEditText;
    public final TextInputLayout nameInputLayout;
    public final TextInputLayout descriptionInputLayout;
    public final TextView nameTextView;
    public final TextView descriptionTextView;
    public final TextView emptyTextView;
    public final ViewSwitcher nameSwitcher;
    public final ViewSwitcher descriptionSwitcher;

    /**
     * Arguments go to fields one for one in the same order, so swapping two arguments of the same
     * type, such as the two TextInputEditText views, still compiles but binds the wrong view.
     */
    public FormBinding(ConstraintLayout rootView, BannerView bannerView, Button button, RecyclerView recyclerView, TextInputEditText nameEditText, TextInputEditText descriptionEditText, TextInputLayout nameInputLayout, TextInputLayout descriptionInputLayout, TextView nameTextView, TextView descriptionTextView, TextView emptyTextView, ViewSwitcher nameSwitcher, ViewSwitcher descriptionSwitcher) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.nameEditText = nameEditText;
        this.descriptionEditText = descriptionEditText;
        this.nameInputLayout = nameInputLayout;
        this.descriptionInputLayout = descriptionInputLayout;
        this.nameTextView = nameTextView;
        this.descriptionTextView = descriptionTextView;
        this.emptyTextView = emptyTextView;
        this.nameSwitcher = nameSwitcher;
        this.descriptionSwitcher = descriptionSwitcher;
    }

    /**
     * Looks up each view by id in order; the first one missing is named in the exception.
     */
    public static FormBinding bind(View view) {
        // Declared outside the labeled block so that the throw after it can still read which id
        // failed.
        int id;
        // Each failed lookup breaks out of this block, and the final return is the only other way
        // out, so reaching the throw always means some view was null.
        missingId: {
            // id is set before each findViewById, so it always names the view whose lookup may
            // fail; for example, if the layout lacks the description switcher, the message names
            // viewSwitcher_pool_description after all twelve earlier lookups pass.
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
            TextInputEditText nameEditText = view.findViewById(id);
            if (nameEditText == null) break missingId;
            id = R.id.textInputEditText_pool_description;
            TextInputEditText descriptionEditText = view.findViewById(id);
            if (descriptionEditText == null) break missingId;
            id = R.id.textInputLayout_pool_name;
            TextInputLayout nameInputLayout = view.findViewById(id);
            if (nameInputLayout == null) break missingId;
            id = R.id.textInputLayout_pool_description;
            TextInputLayout descriptionInputLayout = view.findViewById(id);
            if (descriptionInputLayout == null) break missingId;
            id = R.id.textView_pool_name;
            TextView nameTextView = view.findViewById(id);
            if (nameTextView == null) break missingId;
            id = R.id.textView_pool_description;
            TextView descriptionTextView = view.findViewById(id);
            if (descriptionTextView == null) break missingId;
            id = R.id.textView_pool_empty;
            TextView emptyTextView = view.findViewById(id);
            if (emptyTextView == null) break missingId;
            id = R.id.viewSwitcher_pool_name;
            ViewSwitcher nameSwitcher = view.findViewById(id);
            if (nameSwitcher == null) break missingId;
            id = R.id.viewSwitcher_pool_description;
            ViewSwitcher descriptionSwitcher = view.findViewById(id);
            if (descriptionSwitcher == null) break missingId;
            // The root view is cast to ConstraintLayout without a check, so a root of another type
            // raises ClassCastException rather than the missing-view error.
            return new FormBinding((ConstraintLayout) view, bannerView, button, recyclerView, nameEditText, descriptionEditText, nameInputLayout, descriptionInputLayout, nameTextView, descriptionTextView, emptyTextView, nameSwitcher, descriptionSwitcher);
        }
        // getResourceName turns the numeric id into its resource name for the message; the error
        // is a NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
