/*
 * Gathers the views of a screen with a pool spinner, a duplicates checkbox, a card, a banner ad
 * and paired first and second views: two add buttons, two RecyclerViews, two VerticalTextViews and
 * two empty-state text views. bind walks nested null checks down the layout and builds the binding
 * only when all twelve child lookups succeed; otherwise the shared id variable reports the lookup
 * that failed. The constructor just stores its thirteen arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.libs.VerticalTextView;

import com.appodeal.ads.BannerView;

/**
 * Holds the views of the play tab (fragment_play); the two VerticalTextView fields are kept apart
 * from the plain TextView fields even though they are listed alternately.
 */
public final class PlayBinding {
    /**
     * root is the LinearLayout that bind receives, not a view found by id.
     */
    public final LinearLayout root;
    public final BannerView banner;
    /**
     * The two Buttons come from button_play_firstAdd and button_play_secondAdd, in that order.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final CardView cardView;
    public final CheckBox checkBox;
    public final RecyclerView firstRecycler;
    public final RecyclerView secondRecycler;
    public final Spinner spinner;
    public final VerticalTextView firstVerticalTextView;
    public final TextView titleText;
    public final VerticalTextView secondVerticalTextView;
    public final TextView subtitleText;

    /**
     * firstTextView is stored as titleText and secondTextView as subtitleText, while the
     * VerticalTextViews keep their first and second names; bind passes textView_play_firstEmpty
     * and textView_play_secondEmpty to these two text parameters.
     */
    public PlayBinding(LinearLayout rootView, BannerView bannerView, Button firstButton, Button secondButton, CardView cardView, CheckBox checkBox, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, Spinner spinner, VerticalTextView firstVerticalTextView, TextView firstTextView, VerticalTextView secondVerticalTextView, TextView secondTextView) {
        this.root = rootView;
        this.banner = bannerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.firstRecycler = firstRecyclerView;
        this.secondRecycler = secondRecyclerView;
        this.spinner = spinner;
        this.firstVerticalTextView = firstVerticalTextView;
        this.titleText = firstTextView;
        this.secondVerticalTextView = secondVerticalTextView;
        this.subtitleText = secondTextView;
    }

    /**
     * Looks up each child view by id in constructor order and stops at the first one missing; the
     * root itself must be a LinearLayout or the cast fails.
     */
    public static PlayBinding bind(View view) {
        // id is updated just before each lookup, so whenever a check fails the throw at the end
        // names exactly that view; for example, if only the checkbox is missing, the first four
        // lookups pass and the message names checkBox_play_duplicates.
        int id = R.id.bannerView_play;
        BannerView bannerView = view.findViewById(id);
        // Each successful lookup opens one more nested level, and any null skips the remaining
        // lookups and goes straight to the throw.
        if (bannerView != null) {
            id = R.id.button_play_firstAdd;
            Button firstButton = view.findViewById(id);
            if (firstButton != null) {
                id = R.id.button_play_secondAdd;
                Button secondButton = view.findViewById(id);
                if (secondButton != null) {
                    id = R.id.cardView_play;
                    CardView cardView = view.findViewById(id);
                    if (cardView != null) {
                        id = R.id.checkBox_play_duplicates;
                        CheckBox checkBox = view.findViewById(id);
                        if (checkBox != null) {
                            id = R.id.recycler_play_first;
                            RecyclerView firstRecyclerView = view.findViewById(id);
                            if (firstRecyclerView != null) {
                                id = R.id.recycler_play_second;
                                RecyclerView secondRecyclerView = view.findViewById(id);
                                if (secondRecyclerView != null) {
                                    id = R.id.spinner_play_pool;
                                    Spinner spinner = view.findViewById(id);
                                    if (spinner != null) {
                                        // The vertical label and empty text of the first pair are
                                        // looked up before those of the second, matching the
                                        // constructor's parameter order.
                                        id = R.id.verticalTextView_play_first;
                                        VerticalTextView firstVerticalTextView = view.findViewById(id);
                                        if (firstVerticalTextView != null) {
                                            id = R.id.textView_play_firstEmpty;
                                            TextView firstTextView = view.findViewById(id);
                                            if (firstTextView != null) {
                                                id = R.id.verticalTextView_play_second;
                                                VerticalTextView secondVerticalTextView = view.findViewById(id);
                                                if (secondVerticalTextView != null) {
                                                    id = R.id.textView_play_secondEmpty;
                                                    TextView secondTextView = view.findViewById(id);
                                                    if (secondTextView != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // views that are not null.
                                                        return new PlayBinding((LinearLayout) view, bannerView, firstButton, secondButton, cardView, checkBox, firstRecyclerView, secondRecyclerView, spinner, firstVerticalTextView, firstTextView, secondVerticalTextView, secondTextView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException with the resource name of the failing id; getResourceName
        // resolves the number through the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
