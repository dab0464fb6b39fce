/*
 * Turns LoadResult values delivered through the LiveData Observer interface into view changes.
 * onChanged casts each value to LoadResult and runs three independent switches on its state, one
 * for each group of views. The refresh spinner shows only while loading. The message view shows
 * the empty text when a load finished with null data and the error text on failure. The snackbar
 * anchor is hidden only for empty loaded results, and a short connectivity snackbar pops up on
 * error. The views sit in public fields set by the constructor and may be reassigned later.
 */
package app.pool.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Updates the refresh indicator, message, retry button and snackbar anchor from a {@link LoadResult}.
 */
public class LoadStateObserver implements Observer {

    public SwipeRefreshLayout refreshLayout;
    public String errorText, emptyText;
    public TextView messageView;
    public Button retryButton;
    public View snackbarAnchor;

    /**
     * emptyText comes before errorText here, the reverse of the field declaration order, so
     * swapping these two arguments swaps the texts shown.
     */
    public LoadStateObserver(String emptyText, String errorText, TextView messageView, View snackbarAnchor,
                             SwipeRefreshLayout refreshLayout, Button retryButton) {
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.messageView = messageView;
        this.snackbarAnchor = snackbarAnchor;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
    }

    /**
     * Each view is updated only when it is not null, so any of the views may be left
     * out by the caller.
     */
    @Override
    public void onChanged(Object object) {
        // A value that is not a LoadResult throws ClassCastException here; a null value passes the
        // cast but fails with NullPointerException at the first switch that runs.
        LoadResult loadResult = (LoadResult) object;
        if (refreshLayout != null) {
            switch (loadResult.state) {
                case LOADING:
                    refreshLayout.setRefreshing(true);
                    break;
                case LOADED:
                case ERROR:
                    refreshLayout.setRefreshing(false);
                    break;
            }
        }
        if (messageView != null) {
            switch (loadResult.state) {
                case LOADED:
                    // Null data is the empty case. LOADED with null shows emptyText and the retry
                    // button, while any non-null data, even an empty list, hides both.
                    if (loadResult.data == null) {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(emptyText);
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        messageView.setVisibility(View.GONE);
                        if (retryButton != null) {
                            retryButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case LOADING:
                    messageView.setVisibility(View.GONE);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.GONE);
                    }
                    break;
                // The error text is shown in the message view, next to the snackbar.
                case ERROR:
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(errorText);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        if (snackbarAnchor != null) {
            switch (loadResult.state) {
                // LOADED with non-null data has no break and falls through into the LOADING case,
                // so the anchor becomes visible; only LOADED with null data hides it.
                case LOADED:
                    if (loadResult.data == null) {
                        snackbarAnchor.setVisibility(View.GONE);
                        break;
                    }
                case LOADING:
                    snackbarAnchor.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    snackbarAnchor.setVisibility(View.VISIBLE);
                    // The snackbar text is fixed here rather than taken from errorText, and a new
                    // snackbar is shown for every ERROR value delivered.
                    Snackbar.make(snackbarAnchor, "Check your internet connection and try again", Snackbar.LENGTH_SHORT).show();
                    break;
            }

        }
    }
}
