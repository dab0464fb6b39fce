package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;
import com.google.android.material.textfield.TextInputEditText;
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
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final ViewSwitcher viewSwitcher;

    /**
     * Several parameters share a type (two Buttons, two RecyclerViews, three TextViews), so
     * argument order alone decides which view lands in which field.
     */
    public SquadBinding(LinearLayout rootView, BannerView bannerView, LinearLayout innerLayout, Button firstButton, Button secondButton, ImageView imageView, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, TextInputEditText editText, TextInputLayout inputLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, ViewSwitcher viewSwitcher) {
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
}
