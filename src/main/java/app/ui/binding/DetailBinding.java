package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.libs.VerticalTextView;

import com.appodeal.ads.BannerView;

/**
 * Holds the views of a detail screen; the two VerticalTextView fields are kept apart from the
 * plain TextView fields even though they are listed alternately.
 */
public final class DetailBinding {
    public final LinearLayout rootView;
    public final BannerView bannerView;
    public final Button firstButton;
    public final Button secondButton;
    public final CardView cardView;
    public final CheckBox checkBox;
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;
    public final Spinner spinner;
    public final VerticalTextView firstVerticalTextView;
    public final TextView firstTextView;
    public final VerticalTextView secondVerticalTextView;
    public final TextView secondTextView;

    /**
     * Arguments alternate VerticalTextView and TextView at the end; keep this order in step with
     * the field order when adding views.
     */
    public DetailBinding(LinearLayout rootView, BannerView bannerView, Button firstButton, Button secondButton, CardView cardView, CheckBox checkBox, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, Spinner spinner, VerticalTextView firstVerticalTextView, TextView firstTextView, VerticalTextView secondVerticalTextView, TextView secondTextView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.spinner = spinner;
        this.firstVerticalTextView = firstVerticalTextView;
        this.firstTextView = firstTextView;
        this.secondVerticalTextView = secondVerticalTextView;
        this.secondTextView = secondTextView;
    }
}
