package app.pool.ui2;

import android.content.Context;

import com.codemybrainsout.ratingdialog.RatingDialog;

/**
 * Keeps a reference to the given Context for the callback.
 */
public final class RatingFormListener implements RatingDialog.Builder.RatingDialogFormListener {
    /**
     * Stored as given, so this listener keeps the Context reachable for as long as it lives.
     */
    public final Context context;

    public RatingFormListener(Context context) {
        this.context = context;
    }

    /**
     * The feedback typed into the rating dialog's form is not sent anywhere.
     */
    @Override
    public void onFormSubmitted(String feedback) {
    }
}
